/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a compat notification action.
 */
package h0;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class h_2 {
    public Bundle a;
    public boolean c;
    public boolean d;
    public CharSequence f;
    public PendingIntent g;

    public IconCompat a() {
        return null;
    }
}
