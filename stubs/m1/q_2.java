/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a fragment.
 */
package m1;

import android.content.Intent;

public class q_2 {
    public void u(int requestCode, int resultCode, Intent data) {
    }
}
