// Stand-in for the places library's FetchPlaceResponse.
package unnamed;

public final class PlaceResponse {
    private final PlaceDetails place;

    PlaceResponse(PlaceDetails place) {
        this.place = place;
    }

    public PlaceDetails getPlace() {
        return place;
    }
}
