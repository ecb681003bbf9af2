// Stand-in for the places library's PlacesClient: looks places up by id, name or address in a small
// list shipped with it.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class PlacesClient {
    static final List<Place> PLACES = Arrays.asList(
        new Place("place-eiffel", "Eiffel Tower", "Champ de Mars, 5 Avenue Anatole France, 75007 Paris, France",
            48.8584, 2.2945, "+33 892 70 12 39", 4.6, "https://www.toureiffel.paris/"),
        new Place("place-colosseum", "Colosseum", "Piazza del Colosseo, 1, 00184 Roma RM, Italy",
            41.8902, 12.4922, null, 4.7, null),
        new Place("place-big-ben", "Big Ben", "London SW1A 0AA, United Kingdom",
            51.5007, -0.1246, null, 4.6, null),
        new Place("place-golden-gate", "Golden Gate Bridge", "Golden Gate Bridge, San Francisco, CA, USA",
            37.8199, -122.4783, null, 4.8, null),
        new Place("place-opera-house", "Sydney Opera House", "Bennelong Point, Sydney NSW 2000, Australia",
            -33.8568, 151.2153, "+61 2 9250 7111", 4.7, "https://www.sydneyoperahouse.com/"),
        new Place("place-central-park", "Central Park", "New York, NY, USA",
            40.7829, -73.9654, null, 4.8, null));

    /** Places whose name or address holds the text, ignoring case. */
    static List<Place> search(String text) {
        String needle = text.trim().toLowerCase(Locale.ROOT);
        List<Place> found = new ArrayList<>();
        for (Place place : PLACES) {
            if (!needle.isEmpty() && (place.name.toLowerCase(Locale.ROOT).contains(needle)
                    || place.address.toLowerCase(Locale.ROOT).contains(needle))) {
                found.add(place);
            }
        }
        return found;
    }

    /** Finds the place with the id, or else the first place matching the text by name or address. */
    public Task fetchPlace(FetchPlaceRequest request) {
        // Hands back every field of the place whatever request.fields asks for, whereas the places
        // library fills only the fields requested.
        for (Place place : PLACES) {
            if (place.placeId.equals(request.placeId)) {
                return Task.forResult(new FetchPlaceResponse(place));
            }
        }
        List<Place> found = search(request.placeId);
        return found.isEmpty() ? Task.forException(new ApiException("NOT_FOUND: " + request.placeId))
            : Task.forResult(new FetchPlaceResponse(found.get(0)));
    }

    public Task findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        // Ignores the request's locationBias and sessionToken, which the places library uses for
        // the query.
        for (Place place : search(request.query)) {
            predictions.add(new AutocompletePrediction(place));
        }
        return Task.forResult(new FindAutocompletePredictionsResponse(predictions));
    }
}
