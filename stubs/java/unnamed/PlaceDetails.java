// Stand-in for the places library's Place: one place's details.
package unnamed;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class PlaceDetails {
    public final String placeId;
    public final String name;
    public final String address;
    public final LatLng latLng;
    public final LatLngBounds viewport;
    /** Address, phone number, rating and website under the short names some callers read. */
    public final CharSequence a;
    public final CharSequence i;
    public final Double m;
    public final Uri r;

    PlaceDetails(String placeId, String name, String address, double lat, double lng, String phone, Double rating,
            String website) {
        this.placeId = placeId;
        this.name = name;
        this.address = address;
        a = address;
        latLng = new LatLng(lat, lng);
        viewport = new LatLngBounds(new LatLng(lat - 0.005, lng - 0.005), new LatLng(lat + 0.005, lng + 0.005));
        i = phone;
        m = rating;
        r = website == null ? null : Uri.parse(website);
    }
}
