// Stand-in for the maps library's Projection: Web Mercator over the map's camera and view size.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    /** Size used while the map's view has not been laid out. */
    static final int DEFAULT_SIZE = 512;
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(GoogleMap map) {
        camera = map.getCameraPosition();
        width = map.view.getWidth() > 0 ? map.view.getWidth() : DEFAULT_SIZE;
        height = map.view.getHeight() > 0 ? map.view.getHeight() : DEFAULT_SIZE;
    }

    /** World position in zoom-0 tile units (0..256). */
    static double worldX(double lng) {
        return (lng + 180.0) / 360.0 * 256.0;
    }

    static double worldY(double lat) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256.0;
    }

    private double scale() {
        return Math.pow(2, camera.zoom);
    }

    public Point toScreenLocation(LatLng point) {
        double s = scale();
        // Ignores tilt and bearing, which the library's projection takes into account.
        return new Point((int) Math.round((worldX(point.longitude) - worldX(camera.target.longitude)) * s + width / 2.0),
            (int) Math.round((worldY(point.latitude) - worldY(camera.target.latitude)) * s + height / 2.0));
    }

    /**
     * Private here; the library's fromScreenLocation is public.
     */
    private LatLng fromScreenLocation(Point point) {
        double s = scale();
        double x = worldX(camera.target.longitude) + (point.x - width / 2.0) / s;
        double y = worldY(camera.target.latitude) + (point.y - height / 2.0) / s;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / 256.0))));
        return new LatLng(lat, x / 256.0 * 360.0 - 180.0);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, height)),
            fromScreenLocation(new Point(width, 0))));
    }
}
