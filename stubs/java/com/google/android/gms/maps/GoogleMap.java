// Stand-in for the maps library's GoogleMap: no rendering; keeps markers, shapes, camera, UI settings
// and the listeners the app sets.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class GoogleMap {
    /** The remote side of the map; here the map itself. */
    public final GoogleMap delegate = this;

    public final View view;
    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    public final List<Polygon> polygons = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera;
    public int mapType = 1;
    public boolean myLocationEnabled;
    public int paddingTop;
    public int paddingBottom;

    /** The listeners, kept so that a caller (e.g. a test) can play the user's part. */
    public OnMarkerClickListener markerClickListener;
    public Consumer<LatLng> mapClickListener;
    public Consumer<LatLng> mapLongClickListener;
    public Consumer<PointOfInterest> poiClickListener;
    public Runnable cameraIdleListener;
    public Runnable mapLoadedCallback;

    public GoogleMap(View view, CameraPosition initial) {
        this.view = view;
        camera = initial != null ? initial : CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) throws RemoteException {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(this);
        post(cameraIdleListener);
    }

    /** Runs a listener from the main looper, as the map reports its events. */
    private void post(Runnable listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener);
        }
    }

    /** Moves at once; there is no animation to wait for, and no callback is taken. */
    public void animateCamera(CameraUpdate update, int durationMs, Object callback) {
        moveCamera(update);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only records the switch; the library throws SecurityException here when the app holds
        // neither location permission.
        myLocationEnabled = enabled;
    }

    public void setContentDescription(String description) {
        view.setContentDescription(description);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Sets the top and bottom padding. */
    public void setPadding(int top, int bottom) throws RemoteException {
        // The library's setPadding takes left, top, right and bottom; left and right are not kept
        // here.
        paddingTop = top;
        paddingBottom = bottom;
    }

    /**
     * Takes a Consumer, where the library's setters take its own listener interfaces such as
     * OnMapClickListener.
     */
    public void setOnMapClickListener(Consumer<LatLng> callback) throws RemoteException {
        mapClickListener = callback;
    }

    public void setOnMapLongClickListener(Consumer<LatLng> callback) throws RemoteException {
        mapLongClickListener = callback;
    }

    public void setOnPoiClickListener(Consumer<PointOfInterest> callback) throws RemoteException {
        poiClickListener = callback;
    }

    /** The camera is idle after every move, and once when the listener is set. */
    public void setOnCameraIdleListener(Runnable callback) throws RemoteException {
        cameraIdleListener = callback;
        post(callback);
    }

    /** The map has nothing to load, so the callback runs at once from the main looper. */
    public void setOnMapLoadedCallback(Runnable callback) throws RemoteException {
        mapLoadedCallback = callback;
        post(callback);
    }

    /** Draws the map's view into a bitmap and hands it to the callback from the main looper. */
    public void snapshot(final Consumer<Bitmap> callback, Bitmap reuse) throws RemoteException {
        // reuse is ignored and a new bitmap is always made; the library draws into reuse when it
        // is not null.
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
            Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(bitmap));
    }

    /** Stand-in for GoogleMap.OnMarkerClickListener. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Stand-in for GoogleMap.OnMapLongClickListener. */
    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    /** Stand-in for GoogleMap.OnMapLoadedCallback. */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
