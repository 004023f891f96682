/*
 * Shows a six-page intro in a ViewPager with tab dots, drawn under a transparent status bar on
 * Lollipop and later. Skip closes it on any page. Next moves one page forward and closes it from
 * the last page. A page listener sets the button colours and turns the last page's button into
 * "got it" with skip hidden. The page count 6 and the indexes 4 and 5 appear separately in the
 * adapter, the next handler and the listener, so all must change together. It finishes without
 * setting a result.
 */
package com.lannero.screenfilterlibrary.activity;

import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lannero.eyeshield.R;
import app.intro.IntroPagerAdapter;

import com.google.firebase.perf.metrics.AppStartTrace;

public class IntroActivity extends AppCompatActivity {
    /**
     * MainActivity passes this request code to startActivityForResult and checks it in
     * onActivityResult.
     */
    public static final int INTRO_ACTIVITY_RCODE = 2286;

    private ViewPager viewPager;
    private Button nextButton;
    private Button skipButton;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.lannero.screenfilterlibrary.activity.IntroActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // Make the activity full screen
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // These flags let the layout extend under the status bar, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent status bar colour to
            // apply.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }

        // Set up viewpager for showing intro
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new IntroPagerAdapter(6));
        viewPager.addOnPageChangeListener(new PageChangeListener());

        // Set up the tab dots
        TabLayout tabLayout = findViewById(R.id.tabDots);
        // With autoRefresh false, the dots are not rebuilt when the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, false);

        // Set up the skip button
        skipButton = findViewById(R.id.btn_skip);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View view) {
                finish();
            }
        });

        // Set up the next button
        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View view) {
                // Example: on page 5, nextSlide is 6, which fails the check, so the activity
                // finishes.
                int nextSlide = viewPager.getCurrentItem() + 1;

                if (nextSlide < 6) {
                    viewPager.setCurrentItem(nextSlide);
                } else {
                    finish();
                }
            }
        });
    }

    @Override protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.lannero.screenfilterlibrary.activity.IntroActivity");
        super.onResume();
    }

    @Override protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.lannero.screenfilterlibrary.activity.IntroActivity");
        super.onStart();
    }

    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override public final void onPageScrollStateChanged(int state) {}

        @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override public final void onPageSelected(int position) {
            // Pages 4 and 5 use black button text and all other pages use white.
            if (position == 5 || (position == 4)) {
                nextButton.setTextColor(Color.BLACK);
                skipButton.setTextColor(Color.BLACK);
            } else {
                nextButton.setTextColor(Color.WHITE);
                skipButton.setTextColor(Color.WHITE);
            }
            // Page 5 is the last one, so skip is hidden and next finishes the intro.
            if (position == 5) {
                nextButton.setText(getString(R.string.got_it));
                skipButton.setVisibility(View.GONE);
            } else {
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

    }
}
