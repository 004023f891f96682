/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager and app.ui.holder.MultiViewHolder name (nothing builds those kinds):
 * a state flow.
 */
package ya;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class c0_2 implements a0_2 {
    public static final AtomicReferenceFieldUpdater<c0_2, Object> B =
            AtomicReferenceFieldUpdater.newUpdater(c0_2.class, Object.class, "_state");
    private volatile Object _state;

    public c0_2(Object initial) {
        _state = initial;
    }

    public void I(Object value) {
    }

    public boolean J(Object expected, Object next) {
        return B.compareAndSet(this, expected, next);
    }
}
