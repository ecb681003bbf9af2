package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class PlacesProvider {
    public static final List<PlaceField> placeFields;

    static {
        // Arrays.asList gives a fixed-size list, so adding or removing fields throws.
        PlaceField[] fieldsArray = new PlaceField[]{PlaceField.ADDRESS, PlaceField.ID, PlaceField.LAT_LNG, PlaceField.NAME, PlaceField.RATING, PlaceField.PHONE_NUMBER, PlaceField.VIEWPORT, PlaceField.WEBSITE_URI};
        List<PlaceField> fields = Arrays.asList(fieldsArray);
        placeFields = fields;
    }

    /**
     * Places is initialized once with the application context. The client itself is built from the
     * context that was passed in.
     */
    public static PlacesSearchClient getPlacesClient(Context context) {
        boolean alreadyInitialized = PlacesApi.isInitialized();
        if (!alreadyInitialized) {
            Context appContext = context.getApplicationContext();
            PlacesApi.initialize(appContext);
        }
        Context contextForClient = context;
        return PlacesApi.createClient(contextForClient);
    }
}
