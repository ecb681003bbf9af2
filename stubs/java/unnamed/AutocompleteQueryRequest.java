// Stand-in for the places library's FindAutocompletePredictionsRequest.
package unnamed;

public final class AutocompleteQueryRequest {
    final String query;
    final SearchBounds locationBias;
    final SessionToken sessionToken;

    AutocompleteQueryRequest(String query, SearchBounds locationBias, SessionToken sessionToken) {
        this.query = query;
        this.locationBias = locationBias;
        this.sessionToken = sessionToken;
    }

    public static AutocompleteQueryRequestBuilder builder() {
        return new AutocompleteQueryRequestBuilder();
    }
}
