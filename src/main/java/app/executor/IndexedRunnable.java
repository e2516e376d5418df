/*
 * A Runnable tagged with an int index; run() delegates to the wrapped Runnable, so that Runnable
 * must not be null.
 */
package app.executor;

public class IndexedRunnable extends IndexedValue<Runnable> implements Runnable {

    public IndexedRunnable(final int index, final Runnable value) {
        super(index, value);
    }

    @Override
    public void run() {
        value.run();
    }
}
