/*
 * Robolectric builds the manifest's application before the single method runs. The method then
 * lists the application's runtime receivers and launches MainActivity from the package manager's
 * launch intent. After draining the main looper, it walks the decor view for visible texts and
 * renders that view to a PNG. NATIVE graphics mode and the fixed size and density qualifiers give
 * the views real pixels at a known size, which the bitmap draw needs.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.filter.FilterManager;
import app.model.Filter;

import com.lannero.nightshift.AdsApp;
import com.lannero.nightshift.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app in Robolectric, as the system would: the manifest's application class is created
 * and its onCreate run, then the launcher's MainActivity is started with its MAIN intent. It prints
 * what the application set up and the texts the main screen shows, and saves the screen to
 * target/main-screen.png. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // The cast assumes the manifest's application class is AdsApp.
        System.out.println("Banner manager: " + ((AdsApp) app).getBanner());
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // Only the first action of each runtime receiver is printed; filters with no action
            // are skipped, since getAction(0) would throw on them.
            if (wrapper.getIntentFilter().countActions() > 0) System.out.println("Receiver: " + wrapper.getBroadcastReceiver().getClass().getSimpleName()
                    + " for " + wrapper.getIntentFilter().getAction(0));
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start, resume and visible, as a launch by the
        // home screen would.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs work that was posted during setup, so the texts and any follow-up activity start
        // are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Prints null unless MainActivity at once started another screen.
        System.out.println("Started: " + activity.getClass().getName() + ", next activity: "
                + shadowOf(activity).getNextStartedActivity());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // secondary is read as a raw List, and each element is cast to Filter.
        for (Object filter : (List) FilterManager.getSingleton(activity).secondary) {
            System.out.println("Filter listed: " + ((Filter) filter).name);
        }
        // createBitmap throws on a zero width or height, so this needs the decor view to have been
        // laid out during setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Filling with white first keeps the areas the views leave undrawn from coming out
        // transparent in the PNG.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist relative to the working directory, or the stream
        // fails to open.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/main-screen.png");
    }

    /**
     * Walks the tree depth-first; a view that is not VISIBLE is skipped together with all its
     * children, and empty texts are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
