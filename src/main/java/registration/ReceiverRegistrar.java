/*
 * Registers broadcast receivers at runtime through one private helper. Each public method passes
 * the caller's context, receiver and filter straight to it, so every receiver registered here gets
 * the same not-exported flag.
 */
package registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Runtime registration of the app's receivers for system broadcasts, not exported.
 */
public final class ReceiverRegistrar {
    /**
     * The private constructor means the class is used only through its static methods.
     */
    private ReceiverRegistrar() {
    }

    private static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // The not-exported flag stops other apps from sending to the receiver, while broadcasts
        // from the system still reach it.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerUserPresentReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter);
    }

    public static void registerBootReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter);
    }

    public static void registerPackageReplacedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter);
    }

    public static void registerLanguageChangedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter);
    }

    public static void registerPermissionGrantedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter);
    }
}
