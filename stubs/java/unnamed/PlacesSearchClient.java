// Stand-in for the places library's PlacesClient: looks places up by id, name or address in a small
// list shipped with it.
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class PlacesSearchClient {
    static final List<PlaceDetails> PLACES = Arrays.asList(
        new PlaceDetails("place-eiffel", "Eiffel Tower", "Champ de Mars, 5 Avenue Anatole France, 75007 Paris, France",
            48.8584, 2.2945, "+33 892 70 12 39", 4.6, "https://www.toureiffel.paris/"),
        new PlaceDetails("place-colosseum", "Colosseum", "Piazza del Colosseo, 1, 00184 Roma RM, Italy",
            41.8902, 12.4922, null, 4.7, null),
        new PlaceDetails("place-big-ben", "Big Ben", "London SW1A 0AA, United Kingdom",
            51.5007, -0.1246, null, 4.6, null),
        new PlaceDetails("place-golden-gate", "Golden Gate Bridge", "Golden Gate Bridge, San Francisco, CA, USA",
            37.8199, -122.4783, null, 4.8, null),
        new PlaceDetails("place-opera-house", "Sydney Opera House", "Bennelong Point, Sydney NSW 2000, Australia",
            -33.8568, 151.2153, "+61 2 9250 7111", 4.7, "https://www.sydneyoperahouse.com/"),
        new PlaceDetails("place-central-park", "Central Park", "New York, NY, USA",
            40.7829, -73.9654, null, 4.8, null));

    /** Places whose name or address holds the text, ignoring case. */
    static List<PlaceDetails> search(String text) {
        String needle = text.trim().toLowerCase(Locale.ROOT);
        List<PlaceDetails> found = new ArrayList<>();
        for (PlaceDetails place : PLACES) {
            if (!needle.isEmpty() && (place.name.toLowerCase(Locale.ROOT).contains(needle)
                    || place.address.toLowerCase(Locale.ROOT).contains(needle))) {
                found.add(place);
            }
        }
        return found;
    }

    /** Finds the place with the id, or else the first place matching the text by name or address. */
    public Task fetchPlace(PlaceDetailsRequest request) {
        for (PlaceDetails place : PLACES) {
            if (place.placeId.equals(request.placeId)) {
                return Task.forResult(new PlaceResponse(place));
            }
        }
        List<PlaceDetails> found = search(request.placeId);
        return found.isEmpty() ? Task.forException(new ApiException("NOT_FOUND: " + request.placeId))
            : Task.forResult(new PlaceResponse(found.get(0)));
    }

    public Task findAutocompletePredictions(AutocompleteQueryRequest request) {
        List<PlacePrediction> predictions = new ArrayList<>();
        for (PlaceDetails place : search(request.query)) {
            predictions.add(new PlacePrediction(place));
        }
        return Task.forResult(new PredictionsResponse(predictions));
    }
}
