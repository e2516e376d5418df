/*
 * Part of the local server (stubs/server): answers one request.
 */
package server;

public interface Handler {
    Reply handle(Req req) throws Exception;
}
