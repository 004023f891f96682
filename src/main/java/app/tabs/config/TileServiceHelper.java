/*
 * Wraps each Quick Settings tile call in a one-line static method, so these Android 7.0 calls sit
 * in one class.
 */
package app.tabs.config;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

/**
 * The Quick Settings tile calls, which exist from Android 7.0.
 */
public final class TileServiceHelper {
    private TileServiceHelper() {
    }

    /**
     * Asks the system to bind the given TileService so it can update its tile.
     */
    public static void requestListeningState(Context context, ComponentName component) {
        TileService.requestListeningState(context, component);
    }

    public static Tile getQsTile(TileService service) {
        return service.getQsTile();
    }

    public static void setTileIcon(Tile tile, Icon icon) {
        tile.setIcon(icon);
    }

    /**
     * setState and setIcon change only the Tile object; updateTile must follow for Quick Settings
     * to show the change.
     */
    public static void setTileStateActive(Tile tile) {
        tile.setState(Tile.STATE_ACTIVE);
    }

    public static void setTileStateInactive(Tile tile) {
        tile.setState(Tile.STATE_INACTIVE);
    }

    public static void updateTile(Tile tile) {
        tile.updateTile();
    }
}
