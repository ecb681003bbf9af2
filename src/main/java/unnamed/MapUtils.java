package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for operations on the map view.
 *
 */
public final class MapUtils {
  private static final String TAG = MapUtils.class.getSimpleName();

  /**
   * Returns the scale of the map view in meters per 10 density-independent pixels. The value is
   * approximately correct at the center of the view.
   */
  public static double getScaleMetersForPixels(Context context, GoogleMap map) {
    LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;

    // Find the center of the map along the horizontal axis.
    LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
        bounds.southwest.longitude);
    LatLng centerE = new LatLng(center.latitude, bounds.northeast.longitude);

    // Calculate the haversine distance between the center and the edge.
    double distance = GeometryUtil.haversineDistance(
        Math.toRadians(center.latitude), Math.toRadians(center.longitude),
        Math.toRadians(centerE.latitude), Math.toRadians(centerE.longitude));

    // Convert the screen distance in pixels to meters, scaled to 10 dp.
    Projection projection = map.getProjection();
    // Pixel width between the two points, which is normally the full view width.
    double pixels = projection.toScreenLocation(centerE).x
        - projection.toScreenLocation(center).x;
    double tenPixels = HtmlTextUtil.dpToPixels(context, 10);

    // 6.371009E6 is the mean earth radius in meters.
    return (6.371009E6 * distance) / pixels * tenPixels;
  }

  /**
   * Returns the last known location. Will check the user's preference before using the network or
   * GPS providers.
   *
   * @return the last known location
   */
  public static Location getLastKnownLocation(BaseActivity activity) {
    // When the user has turned location off, neither provider is queried.
    if (!LocationSettingsUtil.isUseLocationForServices(activity)) {
      // Do not allow using location services when the user has it turned off.
      return null;
    }

    LocationManager lm = (LocationManager) activity.getSystemService(
        Context.LOCATION_SERVICE);
    Location gpsLocation = null;
    Location networkLocation = null;

    // A missing permission shows up as SecurityException and is treated as no fix from that
    // provider.
    try {
      gpsLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    } catch (SecurityException e) {
      // Do nothing.
    }

    try {
      networkLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    } catch (SecurityException e) {
      // Do nothing.
    }

    // If we do not have a GPS location then return the network location.
    if (gpsLocation == null) {
      return networkLocation;
    }

    // We have a GPS and a network location.
    // Determine if we should use the earlier GPS location point.
    if (networkLocation != null && networkLocation.getTime() > gpsLocation.getTime()) {
      float[] results = new float[1];
      Location.distanceBetween(gpsLocation.getLatitude(), gpsLocation.getLongitude(),
          networkLocation.getLatitude(), networkLocation.getLongitude(),
          results);
      // Use the GPS location if it lies within the accuracy radius of the network location.
      if (results[0] < networkLocation.getAccuracy()) {
        return gpsLocation;
      }

      // Use the network location for everything else.
      return networkLocation;
    } else {
      return gpsLocation;
    }
  }

  /**
   * If the given value exists, returns an updated copy of the value, in which we have zeroed the
   * camera tilt.
   *
   * @return the updated camera position, or null if the original is null
   */
  public static CameraPosition withoutTilt(CameraPosition original) {
    if (original != null) {
      // Only the tilt changes. Every other camera field is copied from original.
      CameraPosition.Builder positionBuilder = new CameraPosition.Builder(original);
      positionBuilder.tilt = 0;
      return positionBuilder.build();
    }

    return null;
  }

  /**
   * Returns the built bounds if they do not produce an exception, or null otherwise,
   * for example when nothing has been included in the builder.
   */
  public static LatLngBounds buildBoundsSafe(LatLngBounds.Builder builder) {
    try {
      return builder.build();
    } catch (IllegalStateException e) {
      return null;
    }
  }

  /** Adds a standard marker to the map. */
  public static Marker addMarker(GoogleMap map, LatLng point) {
    MarkerOptions options = new MarkerOptions();
    options.position(point);
    BitmapDescriptor icon;
    try {
      icon = new BitmapDescriptor(
          BitmapDescriptorSource.getInstance().defaultMarker());
    } catch (RemoteException e) {
      // RemoteException is rethrown unchecked, so callers need no try block.
      throw new RemoteWrapperException(e);
    }
    options.icon = icon;
    return map.addMarker(options);
  }

  /**
   * Draws a polygon representing a shape on a map.
   * If the shape has holes, those are drawn too.
   *
   * @param shape the shape to draw
   * @param map the map object to draw on
   * @return the drawn polygon
   */
  public static Polygon addPolygon(Context context, GoogleMap map,
      PolygonProto shape, LayerKey layerKey) {
    PolygonOptions options = new PolygonOptions();
    options.geodesic = true;

    // The outer ring
    PointListProto outerRing = shape.outerRing;
    for (LatLng ll : (List<LatLng>) ProtoConverter.toLatLngList(
        outerRing == null ? PointListProto.DEFAULT_INSTANCE : outerRing)) {
      options.points.add(ll);
    }

    // Any holes
    for (int i = 0; i < shape.holes.size(); i++) {
      Iterable holeLatLngs =
          ProtoConverter.toLatLngList((PointListProto) shape.holes.get(i));
      ArrayList hole = new ArrayList();
      for (LatLng ll : (Iterable<LatLng>) holeLatLngs) {
          hole.add(ll);
      }
      options.holes.add(hole);
    }

    // Style settings.
    if (layerKey.layerType != null && (layerKey.layerType.count & 4) != 0) {
      LayerConfig type = layerKey.layerType.sourceC;
      if (type == null) {
        type = LayerConfig.DEFAULT_INSTANCE;
      }
      LayerStyle strokeStyle = type.style;
      if (strokeStyle == null) {
        strokeStyle = LayerStyle.DEFAULT_INSTANCE;
      }
      FloatRecord strokeColor = strokeStyle.color;
      options.strokeColor = ProtoConverter.toColor(
          strokeColor == null ? FloatRecord.DEFAULT_INSTANCE : strokeColor);
      // The stored width is in dp and is converted to pixels here.
      options.strokeWidth = HtmlTextUtil.dpToPixels(context, strokeStyle.width);
      FloatRecord fillColor = type.opacity;
      options.fillColor = ProtoConverter.toColor(
          fillColor == null ? FloatRecord.DEFAULT_INSTANCE : fillColor);
    } else {
      Log.w(TAG, "No polygon style found");
      options.strokeColor = Color.RED;
      options.strokeWidth = HtmlTextUtil.dpToPixels(context, 5);
      options.fillColor = Color.YELLOW;
    }
    try {
      return new Polygon(map.delegate.addPolygon(options));
    } catch (RemoteException e) {
      throw new RemoteWrapperException(e);
    }
  }

  /**
   * Draws a standard colored line on the map.
   * @param line the line to draw
   * @param map the map in which we are drawing the line
   * @return the Polyline object for this line
   */
  public static Polyline addPolyline(Context context, GoogleMap map,
      PointListProto line, LayerKey layerKey) {
    PolylineOptions options = new PolylineOptions();
    options.geodesic();
    options.addAll(ProtoConverter.toLatLngList(line));

    // A null layerType and an unset bit 2 both fall back to a red 5 dp line.
    if (layerKey.layerType == null || (layerKey.layerType.count & 2) == 0) {
      Log.w(TAG, "No line style found");
      options.color = Color.RED;
      options.width = HtmlTextUtil.dpToPixels(context, 5);
    } else {
      LayerStyle lineType = layerKey.layerType.sourceB;
      if (lineType == null) {
        lineType = LayerStyle.DEFAULT_INSTANCE;
      }
      FloatRecord color = lineType.color;
      options.color = ProtoConverter.toColor(color == null ? FloatRecord.DEFAULT_INSTANCE : color);
      options.width = HtmlTextUtil.dpToPixels(context, lineType.width);
    }
    return map.addPolyline(options);
  }

  /**
   * Extends a bounding box builder object to accommodate a given geometry.
   * @param builder the builder representing the current bounding box
   * @param geometry the geometry to contain
   */
  public static void extendBuilder(LatLngBounds.Builder builder, GeometryProto geometry) {
    // geometry must be non-null. Polygons add only their outer ring, because holes lie inside it
    // and cannot widen the box.
    for (PointProto point : (Iterable<PointProto>) geometry.points) {
      extendWithPoint(builder, point);
    }

    for (PointListProto line : (Iterable<PointListProto>) geometry.lines) {
      extendWithLine(builder, line);
    }

    for (PolygonProto polygon : (Iterable<PolygonProto>) geometry.polygons) {
      PointListProto outerRing = polygon.outerRing;
      extendWithLine(
          builder, outerRing == null ? PointListProto.DEFAULT_INSTANCE : outerRing);
    }
  }

  /**
   * Helper method to move the map camera to a given bounding box area. If the area is a single
   * point, moves the maps camera to zoom level 14.
   */
  public static void moveToBounds(
      GoogleMap map, LatLngBounds bounds, int padding) {
    if (bounds == null) {
      return;
    }
    CameraUpdate cameraUpdate;
    // A zero-size box has no extent to fit, so a fixed zoom of 14 is used instead.
    if (bounds.southwest.latitude == bounds.northeast.latitude
        && bounds.southwest.longitude == bounds.northeast.longitude) {
      cameraUpdate = CameraUpdateFactory.newLatLngZoom(
          bounds.southwest, 14.0f);
    } else {
      try {
        cameraUpdate = new CameraUpdate(
            CameraUpdateFactory.getDelegate().newLatLngBounds(bounds, padding));
      } catch (RemoteException e) {
        throw new RemoteWrapperException(e);
      }
    }
    map.moveCamera(cameraUpdate);
  }

  /**
   * Focuses on the entire given feature.
   * @param map the map object
   * @param feature the feature to focus on
   * @param async if true the camera is moved to fit the whole feature, otherwise the camera is
   *     animated to the center of the feature
   */
  public static void focusFeature(
      GoogleMap map, ParcelableMapData feature, boolean async) {
    if (map == null || feature == null || feature.styleData == null) {
      return;
    }

    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    extendBuilder(boundsBuilder, feature.styleData);
    final LatLngBounds bounds = buildBoundsSafe(boundsBuilder);

    if (bounds == null) {
      return;
    }

    // true fits the whole box with 64 px padding. false keeps the zoom and animates to the center.
    if (async) {
      moveToBounds(map, bounds, 64);
    } else {
      LatLng center = bounds.getCenter();
      CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(center);
      map.animateCamera(
          cameraUpdate, 200, null);
    }
  }

  /**
   * Focuses on the user location.
   * @param activity the activity used to read the last known location
   * @param map the map object
   * @param hasZoomedOut whether to also zoom the camera to level 8
   */
  public static void focusOnUserLocation(
      BaseActivity activity, GoogleMap map, boolean hasZoomedOut) {
    Location location = getLastKnownLocation(activity);
    // Without a known location the camera stays where it is.
    if (location != null) {
      LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
      CameraUpdate cameraUpdate = hasZoomedOut
          ? CameraUpdateFactory.newLatLngZoom(latLng, 8.0f)
          : CameraUpdateFactory.newLatLng(latLng);
      map.animateCamera(cameraUpdate, 200, null);
    }
  }

  /**
   * Moves the map to a given location, keeping the zoom level between 11 and 15.
   * @param map the map object
   * @param latLng the location to move to
   */
  public static void moveToLocation(GoogleMap map, LatLng latLng) {
    CameraUpdate update;
    CameraPosition cameraPos = map.getCameraPosition();
    float zoomLevel = cameraPos.zoom;
    // Example: zoom 9 becomes 11, 17 becomes 15, and 13 is left as it is.
    if (zoomLevel < 11.0f) {
      zoomLevel = 11.0f;
    } else if (zoomLevel > 15.0f) {
      zoomLevel = 15.0f;
    }
    update = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel);
    map.moveCamera(update);
  }

  /**
   * Draws a point marker on the map.
   *
   * <p>If the layer has no point style, the marker gets the default icon.
   *
   * @param point the point to draw
   * @param map the map object
   * @param layerKey the layer key which contains layer information, used to get the correct icon
   * @return the drawn marker
   */
  public static Marker addPointMarker(GoogleMap map, PointProto point, LayerKey layerKey) {
    // Create the marker options.
    MarkerOptions options = new MarkerOptions();
    options.position(ProtoConverter.toLatLng(point));
    options.visible = false;

    // Set the layer label on the marker options.
    options.title = layerKey.getLabel();
    // The marker is added before its icon is chosen, and the callback keeps a reference so the
    // icon can be set on it later.
    Marker marker = map.addMarker(options);

    // Style the marker.
    if (layerKey.layerType == null || (layerKey.layerType.count & 1) == 0) {
      marker.setDefaultIcon();
      return marker;
    }

    IconStyleProto pointType = layerKey.layerType.sourceA;
    if (pointType == null) {
      pointType = IconStyleProto.DEFAULT_INSTANCE;
    }
    byte[] compressedImage = pointType.mode.toByteArray();
    IconAnchorProto shape = pointType.shape;
    MarkerIconCallback callback = new MarkerIconCallback(marker, pointType.index,
        shape == null ? IconAnchorProto.DEFAULT_INSTANCE : shape);

    // Embedded image bytes take priority over loading the icon by index and name.
    if (compressedImage != null && compressedImage.length > 0) {
      IconLoader.decodeScaled(compressedImage, pointType.scale, callback);
    } else {
      FloatRecord extent = pointType.extent;
      IconLoader.loadIcon(pointType.index, pointType.name,
          extent == null ? FloatRecord.DEFAULT_INSTANCE : extent,
          layerKey.layerKey, callback);
    }

    return marker;
  }

  private static void extendWithLine(LatLngBounds.Builder builder, PointListProto line) {
    for (PointProto point : (Iterable<PointProto>) line.points) {
      extendWithPoint(builder, point);
    }
  }

  private static void extendWithPoint(LatLngBounds.Builder builder, PointProto point) {
    LatLng latLng = new LatLng(point.latitude, point.longitude);
    builder.include(latLng);
  }

  /**
   * Do not allow instances of this class.
   */
  private MapUtils() {
  }

  /**
   * Returns true if any of the map's bounding box values is set.
   */
  public static boolean hasCustomStyle(MyMap map) {
    // A map counts as styled when any bound is non-zero. All four at 0.0 reads as unset.
    return map.boundingBoxEast != 0.0
        || map.boundingBoxWest != 0.0
        || map.boundingBoxNorth != 0.0
        || map.boundingBoxSouth != 0.0;
  }
}
