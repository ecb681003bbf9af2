// Stand-in for the maps library's CameraUpdate: a camera change, worked out against the map it is applied to.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    final CameraPosition position;
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(CameraPosition position, LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    public CameraUpdate(CameraUpdate delegate) {
        this(delegate.position, delegate.target, delegate.zoom, delegate.bounds, delegate.padding);
    }

    /** The camera the map has after this update. */
    CameraPosition apply(GoogleMap map) {
        CameraPosition current = map.getCameraPosition();
        if (position != null) {
            return position;
        }
        if (bounds != null) {
            View view = map.view;
            // Before layout this stub fits into 512 pixels, while the maps library throws
            // IllegalStateException when a bounds update is applied to a map not yet laid out.
            int width = (view.getWidth() > 0 ? view.getWidth() : Projection.DEFAULT_SIZE) - 2 * padding;
            int height = (view.getHeight() > 0 ? view.getHeight() : Projection.DEFAULT_SIZE) - 2 * padding;
            double spanX = Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude);
            if (spanX < 0) {
                spanX += 256;
            }
            double spanY = Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude);
            double fit = Math.min(Math.log(Math.max(1, width) / Math.max(spanX, 1e-9)),
                Math.log(Math.max(1, height) / Math.max(spanY, 1e-9))) / Math.log(2);
            return new CameraPosition(bounds.getCenter(), (float) Math.max(0, Math.min(21, fit)), 0, 0);
        }
        return new CameraPosition(target, Float.isNaN(zoom) ? current.zoom : zoom, current.tilt, current.bearing);
    }
}
