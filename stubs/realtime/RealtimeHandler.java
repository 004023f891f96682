/*
 * Stand-in for Firebase Remote Config's realtime handler (Firebase is not served): there is no
 * stream to open, so it only keeps its listeners.
 */
package realtime;

import java.util.LinkedHashSet;
import java.util.Set;

public final class RealtimeHandler {
    public final Set listeners = new LinkedHashSet();

    public synchronized void startIfNeeded() {
    }
}
