/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): ContentInfoCompat's builder.
 */
package t0;

import android.net.Uri;
import android.os.Bundle;

public interface d_2 {
    g_2 build();

    void c(Uri uri);

    void e(int flags);

    void setExtras(Bundle extras);
}
