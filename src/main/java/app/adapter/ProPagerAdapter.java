package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.lannero.eyeshield.R;

/** The pages that advertise pro, one feature each, in the given page layout (a TextView). */
public final class ProPagerAdapter extends PagerAdapter {
    static final int[] FEATURES = {R.string.pro_feature_1, R.string.pro_feature_2, R.string.pro_feature_3};
    public final Context context;
    public final int layout;

    public ProPagerAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return FEATURES.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = (TextView) LayoutInflater.from(context).inflate(layout, container, false);
        page.setText(FEATURES[position]);
        // The pager takes the touches that start on it, so a tap on a page goes to the nearest
        // view around the pager that listens for clicks (the banner slot, the drawer header).
        page.setOnClickListener(view -> {
            for (ViewParent parent = container; parent instanceof View; parent = parent.getParent()) {
                if (((View) parent).hasOnClickListeners()) {
                    ((View) parent).performClick();
                    return;
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
