// Stand-in for the places library's FetchPlaceRequest.
package unnamed;

import java.util.List;

public final class PlaceDetailsRequest {
    final String placeId;
    final List<PlaceField> fields;

    private PlaceDetailsRequest(String placeId, List<PlaceField> fields) {
        this.placeId = placeId;
        this.fields = fields;
    }

    public static Builder builder(String placeId, List<PlaceField> fields) {
        return new Builder(new PlaceDetailsRequest(placeId, fields));
    }

    /** Stand-in for FetchPlaceRequest.Builder. */
    public static final class Builder {
        private final PlaceDetailsRequest request;

        Builder(PlaceDetailsRequest request) {
            this.request = request;
        }

        public PlaceDetailsRequest build() {
            return request;
        }
    }
}
