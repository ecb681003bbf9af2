// Stand-in for the places library's AutocompletePrediction.
package com.google.android.libraries.places.api.model;

import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final Place place;

    public AutocompletePrediction(Place place) {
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
