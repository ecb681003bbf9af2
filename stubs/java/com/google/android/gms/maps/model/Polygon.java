// Stand-in for the maps library's Polygon: a handle on a polygon kept by the stand-in map.
package com.google.android.gms.maps.model;

import android.os.RemoteException;


import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    /** The polygon the map keeps; a handle made by the map is its own delegate. */
    public final Polygon delegate;
    public final PolygonOptions options;

    public Polygon(PolygonOptions options) {
        delegate = this;
        this.options = options;
    }

    public Polygon(Polygon delegate) {
        this.delegate = delegate;
        options = delegate.options;
    }

    /**
     * Declares the checked RemoteException, which the maps library's getPoints does not; the list
     * given is a copy of the options' outer ring.
     */
    public List<LatLng> getPoints() throws RemoteException {
        return new ArrayList<>(options.points);
    }

    public List<List<LatLng>> getHoles() throws RemoteException {
        return new ArrayList<>(options.holes);
    }
}
