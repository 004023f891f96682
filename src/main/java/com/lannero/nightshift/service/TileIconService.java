/*
 * Runs the Quick Settings tile: draws it from stored preferences and, on a tap, toggles the filter
 * by sending the same play and pause action strings that OverlayService.handleAction handles.
 * Every lifecycle callback and each click ends in refreshTile, so the tile mirrors AppPreferences
 * after each call.
 */
package com.lannero.nightshift.service;

import android.content.Intent;
import android.graphics.drawable.Icon;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.lannero.eyeshield.R;

import app.filter.AppPreferences;
import app.filter.FeatureChecker;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.filter.FilterUtils;

import app.notification.MonitorCallback;

import remote.RemoteConfig;

import app.tabs.config.TileServiceHelper;

import app.util.ContextUtils;

public class TileIconService extends TileService {

    // TILE

    public static final int tileRequestId;

    static {
        tileRequestId = 0;
    }

    @Override
    public void onTileAdded() {
        refreshTile();
    }

    @Override
    public void onStartListening() {
        refreshTile();
    }

    @Override
    public void onStopListening() {
        refreshTile();
    }

    @Override
    public void onClick() {

        FilterManager filterManager = FilterManager.getSingleton(ContextUtils.applicationContext(this));
        AppPreferences prefs = AppPreferences.getInstance(ContextUtils.applicationContext(this));
        // Without overlay permission, openAppIfNotStarted is called. With a ready filter, at least
        // one previous run, and either the pro purchase or the remote flag
        // unlockQuickControlsForFree, the filter is toggled. Otherwise the app is launched with
        // TILE_PRESSED.
        if (!FeatureChecker.isOverlayAllowed(this)) {
            MonitorCallback.openAppIfNotStarted(this);
        } else if (filterManager.isFilterReady() && prefs.getNumberOfTimesRun() > 0 && (prefs
                .isProPurchased() || RemoteConfig.getInstance()
                .getBoolean(
                        "unlockQuickControlsForFree"))) {
            // The playing flag is flipped before the event is sent, so refreshTile already draws
            // the new state; a stopped app counts as not playing and starts playing.
            if (!prefs.isAppStopped() && prefs.isFilterPlaying()) {
                prefs.setFilterPlaying(false);
                FilterNotifier.getInstance().sendFilterEvent(0, this,
                        "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER");
            } else {
                prefs.setFilterPlaying(true);
                // Play sends the manager's current color as data; pause sends 0.
                FilterNotifier.getInstance().sendFilterEvent(filterManager.getFilterColor(),
                        this,
                        "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER");
            }
        } else {
            Intent intent = FilterUtils.createLaunchIntent(ContextUtils.applicationContext(this), "com.lannero.screenfilterlibrary.util.TILE_PRESSED");
            ContextUtils.applicationContext(this).startActivity(intent);
        }

        refreshTile();
    }

    public void refreshTile() {
        Tile tile = TileServiceHelper.getQsTile(this);
        if (tile != null) {
            AppPreferences prefs = AppPreferences.getInstance(ContextUtils.applicationContext(this));
            // Only a ready, not stopped, playing filter shows the on icon and active state; every
            // other case shows the off icon and inactive state.
            if (FilterManager.getSingleton(ContextUtils.applicationContext(this)).isFilterReady()) {
                if (prefs.isAppStopped()) {
                    TileServiceHelper.setTileIcon(tile, Icon.createWithResource(this, R.drawable.ic_tile_off));
                    TileServiceHelper.setTileStateInactive(tile);
                } else if (prefs.isFilterPlaying()) {
                    TileServiceHelper.setTileIcon(tile, Icon.createWithResource(this, R.drawable.ic_tile_on));
                    TileServiceHelper.setTileStateActive(tile);
                } else {
                    TileServiceHelper.setTileIcon(tile, Icon.createWithResource(this, R.drawable.ic_tile_off));
                    TileServiceHelper.setTileStateInactive(tile);
                }
            } else {
                TileServiceHelper.setTileIcon(tile, Icon.createWithResource(this, R.drawable.ic_tile_off));
                TileServiceHelper.setTileStateInactive(tile);
            }
            // Changes to the tile reach the system only through this call.
            TileServiceHelper.updateTile(tile);
        }
    }
}
