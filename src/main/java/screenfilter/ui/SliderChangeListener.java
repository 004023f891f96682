/*
 * Reacts to a seek bar that edits the filter value at index and keeps the SliderView display in
 * step. Users with neither the pro purchase nor the unlockMoreProFeatures remote flag take a first
 * path that applies changes and defers any cap to release. Others take a path where values above a
 * per-tag threshold open a warning dialog, lock the seek bar and restore the last accepted value.
 * Touch start starts the filter if needed, and release caps the sliders tagged 1 and 5 for the
 * first group and then posts a slider-released event.
 */
package screenfilter.ui;

import android.os.Bundle;
import android.widget.SeekBar;

import com.lannero.nightshift.activity.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.dialog.ExtremeDimDialog;


import remote.RemoteConfig;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.filter.FilterUtils;

import app.model.Filter;
import app.model.ProFeature;

import analytics.AnalyticsProvider;

import widget.SliderView;

public final class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {
	public final int index;
	public final SliderView slider;
	public final FilterManager settings;
	public final FilterNotifier tracker;

	public SliderChangeListener(final SliderView slider, final int index) {
		this.index = index;
		this.slider = slider;
		this.settings = FilterManager.getSingleton(slider.getContext());
		this.tracker = FilterNotifier.getInstance();
	}

	@Override
	public void onProgressChanged(final SeekBar seekBar, int progress, final boolean fromUser) {
		// In this branch no value is rejected while dragging; the caps are enforced only in
		// onStopTrackingTouch.
		if (!AppPreferences.getInstance(seekBar.getContext()).isProPurchased() && !RemoteConfig.getInstance().getBoolean("unlockMoreProFeatures")) {
			if (fromUser) {
				this.settings.setColorValue(this.index, seekBar.getProgress());
			}
			this.slider.showProgress(progress);
			// For tag 1 at 80 or more on a limited filter, dimLevel is rescaled after the raw
			// value was shown, e.g. 80 becomes round(193.6) = 194.
			if (this.slider.getTag().equals(1) && seekBar.getProgress() >= 80 && this.settings.isLimited()) {
				progress = Math.round(2.42f * progress);
				((Filter) this.settings.current).dimLevel = progress;
			}
			// Sent on every change here, programmatic ones included, while the other branch sends
			// only for user changes.
			this.tracker.sendFilterEvent(this.settings.getFilterColor(), seekBar.getContext(), "com.lannero.screenfilterlibrary.util.SLIDER_PROGRESS_CHANGED");
			return;
		}
		// Past the safe range: show the warning dialog and keep the slider at its last value
		final int timesShown = AppPreferences.getInstance(seekBar.getContext()).preferences.getInt("safeFilterValuesExceededDialogTimesShown", 2);
		// Thresholds are tag 1 above 60, tag 5 above 196 and tag 0 above 70; no second dialog is
		// opened while ExtremeDimDialog.isShowing is set.
		if (timesShown > 0 && ((this.slider.getTag().equals(1) && progress > 60) || (this.slider.getTag().equals(5) && progress > 196) || (this.slider.getTag().equals(0) && progress > 70)) && !ExtremeDimDialog.isShowing) {
			// Nothing in this class removes this listener, so the seek bar stops responding to
			// touch after this point.
			seekBar.setOnTouchListener(new ConsumeTouchListener());
			final MainActivity mainActivity = FilterUtils.findMainActivity(seekBar.getContext());
			if (mainActivity != null) {
				new ExtremeDimDialog().show(mainActivity.getSupportFragmentManager(), null);
			}
			// Restores the last accepted value; lastProgress changes only at the end of this
			// method, so a rejected value never becomes the fallback.
			seekBar.setProgress(this.slider.lastProgress);
			return;
		}
		if (fromUser) {
			this.settings.setColorValue(this.index, seekBar.getProgress());
			this.tracker.sendFilterEvent(this.settings.getFilterColor(), seekBar.getContext(), "com.lannero.screenfilterlibrary.util.SLIDER_PROGRESS_CHANGED");
		}
		this.slider.showProgress(progress);
		// Recorded only in this branch; the first branch never updates lastProgress.
		this.slider.lastProgress = progress;
	}

	@Override
	public void onStartTrackingTouch(final SeekBar seekBar) {
		// Starts the filter on touch if it is neither on nor already starting, as a palette tile
		// click does.
		if (!this.settings.isFilterOn() && !this.settings.isFilterStarting()) {
			this.settings.startFilter(seekBar.getContext());
		}
	}

	@Override
	public void onStopTrackingTouch(final SeekBar seekBar) {
		if (!AppPreferences.getInstance(seekBar.getContext()).isProPurchased() && !RemoteConfig.getInstance().getBoolean("unlockMoreProFeatures")) {
			// The test is strictly above 80, so 80 itself passes; anything higher is snapped back
			// to 80 and reapplied.
			if (this.slider.getTag().equals(1) && seekBar.getProgress() > 80 && this.settings.isLimited()) {
				final MainActivity mainActivity = FilterUtils.findMainActivity(seekBar.getContext());
				// With no running MainActivity the upgrade screen and analytics event are skipped,
				// but the value is still clamped.
				if (mainActivity != null && !mainActivity.isFinishing() && MainActivity.started) {
					mainActivity.openProUpgrade("dim", ProFeature.DIM);
					FirebaseAnalytics analytics = AnalyticsProvider.getInstance();
					final Bundle bundle = new Bundle();
					bundle.putString("feature", "customization");analytics.logEvent("pro_feature_clicked", bundle);
				}
				seekBar.setProgress(80);
				this.settings.setColorValue(this.index, seekBar.getProgress());
				this.tracker.sendFilterEvent(this.settings.getFilterColor(), seekBar.getContext(), "com.lannero.screenfilterlibrary.util.SLIDER_PROGRESS_CHANGED");
			}
			// Same clamp for tag 5, capped at 194.
			if (this.slider.getTag().equals(5) && seekBar.getProgress() > 194 && this.settings.isLimited()) {
				final MainActivity mainActivity2 = FilterUtils.findMainActivity(seekBar.getContext());
				if (mainActivity2 != null && !mainActivity2.isFinishing() && MainActivity.started) {
					mainActivity2.openProUpgrade("alpha", ProFeature.DIM);
					FirebaseAnalytics analytics2 = AnalyticsProvider.getInstance();
					final Bundle bundle2 = new Bundle();
					bundle2.putString("feature", "customization");analytics2.logEvent("pro_feature_clicked", bundle2);
				}
				seekBar.setProgress(194);
				this.settings.setColorValue(this.index, seekBar.getProgress());
				this.tracker.sendFilterEvent(this.settings.getFilterColor(), seekBar.getContext(), "com.lannero.screenfilterlibrary.util.SLIDER_PROGRESS_CHANGED");
			}
		}
		// Posted on every release, in both branches.
		this.tracker.postEvent("com.lannero.screenfilterlibrary.util.SLIDER_RELEASED");
	}
}
