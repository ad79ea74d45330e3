// Part of the stand-in for the app's backend server (stubs/server): one group of routes.
package stubserver;

/** One area of the API (accounts, config, home, ...), registered in StubServer.AREAS. */
public interface Area {
    void register(StubServer server);
}
