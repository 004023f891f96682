/*
 * Compile-level stand-in for a library internal that only unused library residue names
 * (billing.threading.NamedThreadFactory): it lets that file compile.
 */
package d8;

public final class i_2 implements Runnable {
    private final Runnable runnable;

    public i_2(int kind, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
