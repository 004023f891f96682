/*
 * Compile-level stand-in for a library internal that only unused library residue names
 * (compat.LoudnessCompat): it lets that file compile. It runs each command at once, on the
 * caller's thread.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
