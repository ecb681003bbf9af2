// Stand-in for the services library's Api: names an API a client is built for.
package unnamed;

public final class ClientApi {
    public final String name;
    /** The API's client factory; the stand-in client serves every API itself. */
    public final Object clientBuilder = this;

    public ClientApi(String name) {
        this.name = name;
    }
}
