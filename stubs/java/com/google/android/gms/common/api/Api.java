// Stand-in for the services library's Api: names an API a client is built for.
package com.google.android.gms.common.api;

public final class Api {
    public final String name;
    /** The API's client factory; the stand-in client serves every API itself. */
    public final Object clientBuilder = this;

    public Api(String name) {
        this.name = name;
    }
}
