// Stand-in for the places library's FindAutocompletePredictionsRequest.Builder.
package unnamed;

public final class AutocompleteQueryRequestBuilder {
    public String query = "";
    public SearchBounds locationBias;
    public SessionToken sessionToken;

    public AutocompleteQueryRequest build() {
        return new AutocompleteQueryRequest(query, locationBias, sessionToken);
    }
}
