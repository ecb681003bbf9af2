// Stand-in for the places library's FindAutocompletePredictionsRequest.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;

public final class FindAutocompletePredictionsRequest {
    final String query;
    final RectangularBounds locationBias;
    final AutocompleteSessionToken sessionToken;

    FindAutocompletePredictionsRequest(String query, RectangularBounds locationBias, AutocompleteSessionToken sessionToken) {
        this.query = query;
        this.locationBias = locationBias;
        this.sessionToken = sessionToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Stand-in for FindAutocompletePredictionsRequest.Builder. */
    public static final class Builder {
        /**
         * Fields are set directly here, whereas the library's builder uses setters such as
         * setQuery and setLocationBias.
         */
        public String query = "";
        public RectangularBounds locationBias;
        public AutocompleteSessionToken sessionToken;

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(query, locationBias, sessionToken);
        }
    }
}
