/*
 * Part of the local server (stubs/server) that stands in for the app's backend hosts: one area's
 * endpoints. Each area has one class that registers its endpoints and keeps its own state, and
 * adds it to LocalServer by one line.
 */
package server;

public interface Routes {
    /** Adds this area's endpoints. */
    void register(Router router);

    /** Forgets the state kept since the start (tests begin from the seed data). */
    void reset();
}
