/*
 * Supplies a Places API client, initializing the SDK on first use, and the fixed list of place
 * fields requested from it.
 */
package unnamed;

import android.content.Context;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Arrays;
import java.util.List;

public final class PlacesProvider {
    public static final List<Place.Field> placeFields;

    static {
        Place.Field[] fieldsArray = new Place.Field[]{Place.Field.ADDRESS, Place.Field.ID, Place.Field.LAT_LNG, Place.Field.NAME, Place.Field.RATING, Place.Field.PHONE_NUMBER, Place.Field.VIEWPORT, Place.Field.WEBSITE_URI};
        // Arrays.asList gives a fixed-size list, so adding or removing fields throws.
        List<Place.Field> fields = Arrays.asList(fieldsArray);
        placeFields = fields;
    }

    public static PlacesClient getPlacesClient(Context context) {
        boolean alreadyInitialized = Places.isInitialized();
        if (!alreadyInitialized) {
            // Initialization gets the application context rather than the caller's context, which
            // may be an activity.
            Context appContext = context.getApplicationContext();
            Places.initialize(appContext);
        }
        Context contextForClient = context;
        return Places.createClient(contextForClient);
    }
}
