// Stand-in for the places library's FetchPlaceRequest.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public final class FetchPlaceRequest {
    final String placeId;
    final List<Place.Field> fields;

    private FetchPlaceRequest(String placeId, List<Place.Field> fields) {
        this.placeId = placeId;
        this.fields = fields;
    }

    public static Builder builder(String placeId, List<Place.Field> fields) {
        return new Builder(new FetchPlaceRequest(placeId, fields));
    }

    /** Stand-in for FetchPlaceRequest.Builder. */
    public static final class Builder {
        private final FetchPlaceRequest request;

        Builder(FetchPlaceRequest request) {
            this.request = request;
        }

        /**
         * Unlike the library's builder, this one has no setters, such as setSessionToken.
         */
        public FetchPlaceRequest build() {
            return request;
        }
    }
}
