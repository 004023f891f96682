/*
 * A plain holder of the upgrade screen's views. It has no constructor or lookup of its own, so
 * every field stays null until whoever creates it assigns them.
 */
package com.lannero.eyeshield.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

import nl.dionsegijn.konfetti.KonfettiView;

/** The views of activity_pro_upgrade that ProUpgradeActivity binds, looked up by id when it is created. */
public final class ActivityProUpgradeBinding {
    public RelativeLayout rootView;
    public AppCompatButton buttonRestore;
    public AppCompatButton buttonUpgrade;
    public ImageView closeProActivity;
    public LinearLayout offerEndsContent;
    public KonfettiView proConfetti;
    public ImageView proConfettiHeader;
    public CircleIndicator proUpgradePageIndicator;
    public ViewPager proUpgradePager;
    public TextView subscriptionDescription;
}
