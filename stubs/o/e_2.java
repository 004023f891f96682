/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the cascading menu popup.
 */
package o;

import android.os.Handler;

import java.util.ArrayList;

public final class e_2 {
    public Handler C;
    public ArrayList E;
}
