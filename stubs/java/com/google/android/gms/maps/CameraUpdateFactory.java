// Stand-in for the maps library's CameraUpdateFactory.
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private static final CameraUpdateFactory DELEGATE = new CameraUpdateFactory();

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(null, target, Float.NaN, null, 0);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(null, target, zoom, null, 0);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position, null, Float.NaN, null, 0);
    }

    /** The factory's remote side, which makes the bounds updates. */
    public static CameraUpdateFactory getDelegate() {
        return DELEGATE;
    }

    /**
     * An instance method here, reached through getDelegate(); the library offers newLatLngBounds
     * as a static factory.
     */
    public CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException {
        return new CameraUpdate(null, null, Float.NaN, bounds, padding);
    }
}
