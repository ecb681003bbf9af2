// Stand-in for the places library's AutocompletePrediction.
package unnamed;

import android.text.style.CharacterStyle;

public final class PlacePrediction {
    private final PlaceDetails place;

    PlacePrediction(PlaceDetails place) {
        this.place = place;
    }

    public String getPlaceId() {
        return place.placeId;
    }

    /** Name and address; the text is not styled. */
    public CharSequence getFullText(CharacterStyle matchStyle) {
        return place.name + ", " + place.address;
    }
}
