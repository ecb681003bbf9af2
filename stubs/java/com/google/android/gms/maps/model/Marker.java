// Stand-in for the maps library's Marker: a marker kept by the stand-in map.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    public final LatLng position;
    public final String title;
    public BitmapDescriptor icon;
    public boolean visible;
    public float anchorU = 0.5f;
    public float anchorV = 1f;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        title = options.title;
        icon = options.icon;
        visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        map.markers.remove(this);
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Makes the marker visible. */
    public void show() {
        visible = true;
    }

    /** Shows the marker with the default icon. */
    public void setDefaultIcon() {
        icon = null;
        visible = true;
    }
}
