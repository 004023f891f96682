import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.lannero.nightshift.AdsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import remote.RemoteConfig;

/**
 * Starts the app in Robolectric, as the system would: the manifest's application class is created
 * and its onCreate run. MainActivity does not compile yet, so only the application starts; this
 * prints what it set up. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Banner manager: " + ((AdsApp) app).getBanner());
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().countActions() > 0) System.out.println("Receiver: " + wrapper.getBroadcastReceiver().getClass().getSimpleName()
                    + " for " + wrapper.getIntentFilter().getAction(0));
        }
        for (String key : new String[]{"bannerEnable", "bannerRefreshRate", "unlockMoreProFeatures"}) {
            System.out.println("Remote config " + key + " = " + RemoteConfig.getInstance().getString(key));
        }
    }
}
