// Stand-in for the places library's Place: one place's details.
package com.google.android.libraries.places.api.model;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class Place {
    /** Stand-in for Place.Field. */
    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG, VIEWPORT, PHONE_NUMBER, RATING, WEBSITE_URI
    }

    public final String placeId;
    public final String name;
    public final String address;
    public final LatLng latLng;
    public final LatLngBounds viewport;
    public final CharSequence phoneNumber;
    public final Double rating;
    public final Uri websiteUri;

    public Place(String placeId, String name, String address, double lat, double lng, String phone, Double rating,
            String website) {
        this.placeId = placeId;
        this.name = name;
        this.address = address;
        latLng = new LatLng(lat, lng);
        // The viewport is always the point plus or minus 0.005 degrees, e.g. latitude 48.8584
        // spans 48.8534 to 48.8634, not an area the places service sends.
        viewport = new LatLngBounds(new LatLng(lat - 0.005, lng - 0.005), new LatLng(lat + 0.005, lng + 0.005));
        phoneNumber = phone;
        this.rating = rating;
        websiteUri = website == null ? null : Uri.parse(website);
    }
}
