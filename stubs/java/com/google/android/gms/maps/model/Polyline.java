// Stand-in for the maps library's Polyline: a line kept by the stand-in map.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    /** The remote side of the line; here the line itself. */
    public final Polyline delegate = this;
    private final GoogleMap map;
    public final PolylineOptions options;
    private List<LatLng> points;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
        points = new ArrayList<>(options.points);
    }

    /**
     * Declares the checked RemoteException, which the maps library's getPoints does not; the list
     * is a copy, so changing it leaves the line unchanged.
     */
    public List<LatLng> getPoints() throws RemoteException {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void remove() {
        map.polylines.remove(this);
    }
}
