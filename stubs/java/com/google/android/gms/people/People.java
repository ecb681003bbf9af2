// Stand-in for the people library's entry point.
package com.google.android.gms.people;

import com.google.android.gms.common.api.Api;

public final class People {
    public static final Api API = new Api("People.API");

    private People() {
    }

    /** Stand-in for the people library's PeopleOptions1p. */
    public static final class PeopleOptions1p {
        public final int clientApplicationId;

        public PeopleOptions1p(Builder builder) {
            clientApplicationId = builder.clientApplicationId;
        }

        /** Stand-in for the PeopleOptions1p builder. */
        public static final class Builder {
            public int clientApplicationId;
        }
    }
}
