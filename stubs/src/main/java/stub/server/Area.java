package stub.server;

/**
 * One area of the server stand-in's request types (accounts, trips, orders, ...). Each part of the
 * app keeps its own Area class in this package and lists it once in {@link StubServer#AREAS}.
 */
public interface Area {

    /** Registers this area's request types, e.g. routes.on("u011", (req, store) -> ...). */
    void register(Routes routes);
}
