/*
 * Stand-in for the app's base Application class: a plain Application.
 */
package bin.mt.signature;

import android.app.Application;

public class nurik extends Application {
    public nurik(int unused) {
    }
}
