/*
 * Compile-level stand-in for a library internal that only the unused default kind of
 * app.ads.PageChangeListener names (nothing builds that kind): CircleIndicator's own state, its
 * pager (H), last position (G), animators (C, D) and dot backgrounds (A, B).
 */
package me.relex.circleindicator;

import android.animation.Animator;
import android.content.Context;
import android.widget.LinearLayout;

public class b_2 extends LinearLayout {
    public int A;
    public int B;
    public Animator C;
    public Animator D;
    public int G;
    public Pager H;

    public b_2(Context context) {
        super(context);
    }

    public static class Pager {
        public PagerAdapter getAdapter() {
            return null;
        }
    }

    public static class PagerAdapter {
        public int c() {
            return 0;
        }
    }
}
