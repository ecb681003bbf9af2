/*
 * Draws features on a GoogleMap as markers, polylines and polygons and maps each drawn shape back
 * to its feature id. addFeatures draws the shapes and requests an icon for each marker, and
 * setFeatureSelected swaps a marker between its plain icon and a circle-backed one with a
 * recomputed anchor. Marker taps resolve by lookup. Map taps use a tolerance test on polylines,
 * then an inside test on polygons that skips holes. The result, -1 for no hit, goes to the
 * MapSelectionHandler when one is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FeatureLayer {
  /**
   * Each drawn shape maps to its feature id; a feature with several geometries has several keys
   * with the same id.
   */
  public final Map markerToId;
  /**
   * markerDataById is keyed by feature id, so for a feature with several points it holds the data
   * of the last marker added.
   */
  private final Map polylineToId,
      polygonToId, markerDataById;
  /**
   * -1 means no feature is selected.
   */
  public long selectedId = -1;
  /**
   * When false, taps are still reported, but always with id -1.
   */
  public boolean clickable;
  private final Context context;
  private final GoogleMap map;
  private final BitmapDecorator bitmapCache;
  private final MapSelectionHandler listener;
  private static final String TAG =
      FeatureLayer.class.getSimpleName();

  public FeatureLayer(Context context,
      GoogleMap map, MapSelectionHandler listener) {
    this.context = context;
    this.map = map;
    this.listener = listener;
    this.markerToId = new HashMap();
    this.polylineToId = new HashMap();
    this.polygonToId = new HashMap();
    this.markerDataById = new HashMap();
    this.bitmapCache = new BitmapDecorator();
    this.map.setOnMarkerClickListener(
        new MarkerClickListener(this));
    // The map click listener is set on the map's delegate, and its RemoteException is rethrown
    // wrapped in RemoteWrapperException.
    try {
      this.map.delegate.setOnMapClickListener(
          new MapClickWrapper(
              new MapClickListener(this)));
    } catch (RemoteException exception) {
      throw new RemoteWrapperException(exception);
    }

    this.clickable = true;
  }

  private final void notifySelected(long featureId, LatLng position) {
    if (this.listener != null) {
      // Analytics are sent only for a real feature, but -1 is still passed on so the handler can
      // clear the current selection.
      if (featureId != -1) {
        AnalyticsTracker.sendEventAction(
            ((Activity)this.context).getApplication(),
            ActivityCategory.MAP_VIEW,
            AnalyticsAction.FEATURE_SELECTED);
      }
      MapSelectionHandler handler = this.listener;
      handler.onSelection(featureId, position);
    }
  }

  public final void addFeatures(
    final ParcelableMapData featureData,
    final LayerKey layerId, long zIndex) {
    // Short-circuit if the feature has no geometry data
    GeometryProto styleData = featureData.styleData;
    if (styleData == null) {
      return;
    }

    long featureId = featureData.id;
    Iterator iterator;
    iterator = styleData.points.iterator();

    // Add a marker for each point and start loading its icon
    BitmapCallback featureIcon;
    FeatureStyleProto featureConfig;
    while (iterator.hasNext()) {
      PointProto geometry = (PointProto)iterator.next();
      Marker marker = MapUtils.addPointMarker(
          this.map, geometry, layerId);
      Long id = featureId;
      this.markerToId.put(marker, id);
      // Without a layer style, a config built from zIndex is used and a warning is logged; without
      // an icon style, the default instance is used.
      if ((featureConfig = layerId.layerType) == null) {
        Log.w(FeatureLayer.TAG, "No feature "
            + "style found");
        featureConfig = MapTilePinger.createMapConfig(zIndex);
      }
      IconStyleProto style = (featureConfig.sourceA != null
          ? featureConfig.sourceA : IconStyleProto.DEFAULT_INSTANCE);
      FeatureMarkerData markerData;
      markerData = new FeatureMarkerData(marker, style);
      this.markerDataById.put(id, markerData);
      featureIcon = new FeatureIconCallback(this, markerData, featureId);
      // The icon is requested through a FeatureIconCallback tied to this marker's data and feature
      // id.
      IconLoader.loadFeatureIcon(layerId, featureIcon);
    }

    // The put sits in the loop's update clause, so each line is drawn and recorded on every pass
    // and the body is empty.
    for (Iterator lineIterator = styleData.lines.iterator();
        lineIterator.hasNext(); this.polylineToId.put(MapUtils.addPolyline(this.context, this.map, (PointListProto)lineIterator.next(), layerId), featureId)) {
      ;
    }

    PolygonProto polygon;
    // Here the body takes the next polygon, and the update clause draws and records it.
    for (iterator = styleData.polygons.iterator();
        iterator.hasNext(); this.polygonToId.put(MapUtils.addPolygon(this.context, this.map, polygon, layerId), featureId)) {
      polygon = (PolygonProto)iterator.next();
    }

  }

  public final void clear() {
    this.markerToId.clear();
    this.polylineToId.clear();
    this.polygonToId.clear();
    this.markerDataById.clear();
  }

  public final void setFeatureSelected(long featureId, boolean focused) {
    FeatureMarkerData markerData = (FeatureMarkerData)this.markerDataById.get(featureId);
    // Does nothing for an unknown id, or while the marker has no icon bitmap yet.
    if (markerData != null && markerData.icon != null) {
      IconStyleProto style = markerData.style;
      IconAnchorProto shape = style.shape != null
          ? style.shape : IconAnchorProto.DEFAULT_INSTANCE;
      Integer index = style.index;
      // The anchor offset from scaleDensity is in pixels and is turned into the 0..1 fraction that
      // setAnchor expects; a null result centres the anchor at 0.5.
      shape = BitmapDecorator.scaleDensity(index, shape);

      Bitmap bitmap;
      float anchorX, anchorY;
      if (!focused) {
        bitmap = markerData.icon;
        if (shape != null) {
          anchorX = (float)shape.second / (float)bitmap.getWidth();
          anchorY = (float)shape.third / (float)bitmap.getHeight();
        } else {
          anchorX = 0.5F;
          anchorY = 0.5F;
        }
      } else {
        // The circle-backed bitmap is larger, and the formula treats the icon as centred in it by
        // adding half the size difference to the offset. Example: a 40x40 icon anchored at (20,
        // 40) inside a 60x60 bitmap gives (20+10)/60 = 0.5 and (40+10)/60 ≈ 0.83.
        bitmap = bitmapCache.addCircleBackground(markerData.icon);
        if (shape != null) {
          int newWidth = bitmap.getWidth();
          int originalWidth = markerData.icon.getWidth();
          int newHeight = bitmap.getHeight();
          int originalHeight = markerData.icon.getHeight();
          int offsetX = shape.second;
          int offsetY = shape.third;
          anchorX = ((float)offsetX + (float)(newWidth - originalWidth) / 2.0F)
              / (float)bitmap.getWidth();
          anchorY = ((float)offsetY + (float)(newHeight - originalHeight) / 2.0F)
              / (float)bitmap.getHeight();
        } else {
          anchorX = 0.5F;
          anchorY = 0.5F;
        }
      }

      markerData.marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
      markerData.marker.setAnchor(anchorX, anchorY);
      return;
    }
  }

  public final void handleMapTap(LatLng latLng) {
    if (this.listener == null) {
      return;
    }
    long featureId = -1;
    if (this.clickable) {
      // Tolerance in meters from MapUtils for the current zoom, used only for polylines; a polygon
      // needs the tap inside its outline.
      double tolerance = MapUtils.getScaleMetersForPixels(this.context, map);

      featureId = -1L;
      // Polylines are tested before polygons and the first hit wins; HashMap order decides which
      // of several overlapping shapes is chosen.
      Iterator polylines = this.polylineToId.keySet().iterator();

      while(polylines.hasNext()) {
        Polyline polyline = (Polyline)polylines.next();

        List points;
        try {
          points = polyline.delegate.getPoints();
        } catch (RemoteException exception) {
          throw new RemoteWrapperException(exception);
        }

        if (GeometryUtil.isOnPath(latLng, points, tolerance)) {
          featureId = (Long)this.polylineToId.get(polyline);
          break;
        }
      }

      if (featureId == -1L) {
        nextPolygon:
        for (Object key : this.polygonToId.keySet()) {
          Polygon polygon = (Polygon)key;

          List outline;
          try {
            outline = polygon.delegate.getPoints();
          } catch (RemoteException exception) {
            throw new RemoteWrapperException(exception);
          }

          if (GeometryUtil.containsLocation(latLng, outline)) {
            List holes;
            try {
              holes = polygon.delegate.getHoles();
            } catch (RemoteException exception) {
              throw new RemoteWrapperException(exception);
            }

            // A tap inside one of the holes does not hit the polygon
            for (Object hole : holes) {
              if (GeometryUtil.containsLocation(latLng, (List)hole)) {
                // Skips to the next polygon, so a tap in a hole can still hit a polygon drawn
                // beneath it.
                continue nextPolygon;
              }
            }
            featureId = (Long)this.polygonToId.get(polygon);
            break;
          }
        }
      }
    }

    this.notifySelected(featureId, latLng);
  }

  public final void handleMarkerTap(Marker marker) {
    if (this.listener == null) {
      return;
    }
    long placeId = -1;
    if (this.clickable) {
      // A marker not drawn by this layer has no entry and yields -1.
      Long value = (Long) this.markerToId.get(marker);
      if (value != null) {
        placeId = value;
      }
    }
    this.notifySelected(placeId, marker.getPosition());
  }

  /**
   * The previous selection is restored to its plain icon before the new one gets the circle;
   * passing -1 only clears the selection.
   */
  public final void setSelectedFeature(long candidateId) {
    if (this.selectedId != -1L) {
      this.setFeatureSelected(this.selectedId, false);
    }

    this.selectedId = candidateId;
    if (this.selectedId != -1L) {
      this.setFeatureSelected(this.selectedId, true);
    }
  }
}
