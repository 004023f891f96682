/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): an activity result.
 */
package f;

import android.content.Intent;

public final class a_2 {
    public int x;
    public Intent y;
}
