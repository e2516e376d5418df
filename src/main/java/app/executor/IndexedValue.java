/*
 * Holds an int index paired with a value; both fields are final.
 */
package app.executor;

public class IndexedValue<E> {
    public final int index;
    public final E value;

    public IndexedValue(final int index, final E value) {
        this.index = index;
        this.value = value;
    }
}
