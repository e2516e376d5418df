/*
 * Hands one result to a listener as a plain Object, so the receiver must know its actual type.
 */
package callback;

public interface ResultCallback {
    void onResult(Object t);
}
