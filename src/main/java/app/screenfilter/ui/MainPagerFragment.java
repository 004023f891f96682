/*
 * Hosts the two-page pager for filters and schedules, with its tabs, the shared add button and an
 * accessibility banner. onAttach creates the preferences and pager adapter that onCreateView
 * attaches. onActivityCreated links the tabs, registers the page listener and opens the stored
 * tab. onResume shows or hides the add button and the banner, and onPause hides the button and
 * resets the stored tab.
 */
package app.screenfilter.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.ads.PageChangeListener;
import app.filter.AppPreferences;
import app.filter.FilterManager;
import androidx.fragment.app.Fragment;
import app.intro.SwitcherPagerAdapter;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.service.OverlayService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class MainPagerFragment extends Fragment {
    public ViewPager pager;
    /**
     * Built with the child fragment manager, so the pages are child fragments of this one.
     */
    public SwitcherPagerAdapter pagerAdapter;
    /**
     * Found in the activity in onActivityCreated; onResume and onPause both depend on it being
     * set.
     */
    public FloatingActionButton addButton;
    /**
     * BannerClickListener reads this field to measure and collapse the banner.
     */
    public CardView accessibilityBanner;
    public AppPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main_pager, container, false);

        pager = root.findViewById(R.id.pager_container);
        pager.setAdapter(pagerAdapter);

        accessibilityBanner = root.findViewById(R.id.accessibility_banner);
        accessibilityBanner.findViewById(R.id.button_negative).setOnClickListener(new BannerClickListener(this, 0));
        accessibilityBanner.findViewById(R.id.button_positive).setOnClickListener(new BannerClickListener(this, 1));

        return root;
    }

    @Override public void onResume() {
        super.onResume();
        // On page 1, an empty filter list hides the add button; every other case shows it.
        if (pager.getCurrentItem() == 1 && ((ArrayList) FilterManager.getSingleton(getContext()).secondary).isEmpty()) {
            addButton.hide();
        } else {
            addButton.show();
        }
        boolean accessibilityServiceEnabled = OverlayService.isAccessibilityServiceEnabled(getContext());
        // The banner also requires API 26 or higher and the accessibility service to be off.
        // Counter values 0, 2, 4, 6, 8 and 10 show it, while values such as 3 or 12 hide it.
        SharedPreferences sharedPreferences = preferences.preferences;
        // The banner shows on every second counter value, up to ten.
        if (!accessibilityServiceEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (sharedPreferences.getInt("accessibilityBannerCounter", 0) % 2) == 0 && sharedPreferences.getInt("accessibilityBannerCounter", 0) <= 10) {
            accessibilityBanner.setVisibility(View.VISIBLE);
        } else {
            accessibilityBanner.setVisibility(View.GONE);
        }
    }

    @Override public void onPause() {
        super.onPause();
        addButton.hide();
        // Each pause resets the stored tab to 0, so onActivityCreated reopens the filters page unless a
        // later write, such as saving a schedule, stores 1 first.
        preferences.setCurrentTabPosition(0);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addButton = getActivity().findViewById(R.id.fab_add);
        TabLayout tabs = getActivity().findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new PageChangeListener(2, this));
        // The page index comes from "current_tab_position", which defaults to 0, the first page in
        // the adapter.
        pager.setCurrentItem(AppPreferences.getInstance(getContext()).preferences.getInt("current_tab_position", 0));
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        preferences = AppPreferences.getInstance(context);
        pagerAdapter = new SwitcherPagerAdapter(getChildFragmentManager(), getString(R.string.page_filters), getString(R.string.page_schedule));
    }
}
