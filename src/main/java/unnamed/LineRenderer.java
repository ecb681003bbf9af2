/*
 * Draws a line geometry as a geodesic polyline and fits the camera to it. It also describes a
 * result count with a line-specific string and inserts a rebuilt line geometry as a feature. The
 * same point list from FeatureUtils.getPoints feeds both the polyline and the camera bounds.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import java.text.NumberFormat;
import java.util.List;

/**
 * Renders a line geometry on the map.
 */
public final class LineRenderer extends GeometryRenderer {

  private final GeometryProto geometry;

  public LineRenderer(GeometryProto geometry) {
    this.geometry = geometry;
  }

  @Override
  public final String describe(Context context, int numResults) {
    return context.getString(R.string.description_line, NumberFormat.getInstance().format(numResults));
  }

  @Override
  public final void render(Context context, GoogleMap googleMap, CameraPosition previousPosition) {
    // Builds a FloatRecord with scale 1.0 and number 0, setting presence bits 2 and 1 in count.
    // ProtoConverter.toColor turns it into the polyline color.
    MessageBuilder builder = FloatRecord.DEFAULT_INSTANCE.toBuilder();
    // Each write to builder.instance is preceded by copyOnWrite when the builder is flagged as
    // built, and the flag is then cleared.
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    FloatRecord record = (FloatRecord) builder.instance;
    record.count |= 2;
    record.scale = 1.0f;
    record = (FloatRecord) builder.instance;
    record.count |= 1;
    record.number = 0;
    FloatRecord defaultColor = (FloatRecord) builder.build();

    List points = FeatureUtils.getPoints(geometry);
    PolylineOptions options = new PolylineOptions();
    options.addAll(points);
    // Width is 1.2dp converted to pixels for this context's density.
    options.width = HtmlTextUtil.dpToPixels(context, 1.2f);
    options.color = ProtoConverter.toColor(defaultColor);
    options.geodesic();
    googleMap.addPolyline(options);

    // The bounds include every drawn point. LatLngBounds.Builder.build throws
    // IllegalStateException if no point was included, so an empty point list fails here.
    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    for (LatLng point : (List<LatLng>) points) {
      boundsBuilder.include(point);
    }
    // The 32dp padding keeps the line's ends away from the map edges.
    MapUtils.moveToBounds(googleMap, boundsBuilder.build(), HtmlTextUtil.dpToPixels(context, 32.0f));
  }

  @Override
  public final long addFeature(Context context, long featureTableId, String iconName, List featureTypes,
      String label) {
    // Only the points are copied into a new line geometry, and no style proto is passed, so the
    // feature carries just geometry, types and icon name.
    GeometryProto lineGeometry = FeatureUtils.createLineGeometry(FeatureUtils.getPoints(geometry));
    return FeatureUtils.insertFeature(context, featureTableId, lineGeometry, featureTypes, null, iconName);
  }

}
