/*
 * Stand-in for Firebase Remote Config's entry point (Firebase is not served). There is no
 * server: the client answers from the defaults the app loads from res/xml/remote_config_defaults.xml.
 */
package remote;

import android.content.Context;

import config.ConfigClient;

public final class RemoteConfig {
    private static ConfigClient instance;

    private RemoteConfig() {
    }

    /** The client of the running application, as Firebase keeps one per app. */
    public static synchronized ConfigClient getInstance() {
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (instance == null || instance.context != context) {
            instance = new ConfigClient(context);
        }
        return instance;
    }
}
