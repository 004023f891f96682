/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): the messaging topic queue's sync job.
 */
package a5;

public final class l_2 implements Runnable {
    public l_2(int kind, Object owner) {
    }

    @Override
    public void run() {
    }
}
