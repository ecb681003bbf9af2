/*
 * Draws a point geometry as a single marker and centers the camera on it. It also describes a
 * result count with a marker-specific string and inserts the point as a feature. When a label is
 * given, the feature is inserted with a style proto carrying that label text.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.NumberFormat;
import java.util.List;

/**
 * Renders a point geometry on the map.
 */
public final class PointRenderer extends GeometryRenderer {

  private final GeometryProto geometry;

  public PointRenderer(GeometryProto geometry) {
    this.geometry = geometry;
  }

  @Override
  public final String describe(Context context, int numResults) {
    return context.getString(R.string.description_marker, NumberFormat.getInstance().format(numResults));
  }

  @Override
  public final void render(Context context, GoogleMap googleMap, CameraPosition previousPosition) {
    // Only the geometry's first point is used, both for the marker and for the camera.
    LatLng position = FeatureUtils.getFirstPoint(geometry);
    MarkerOptions options = new MarkerOptions();
    options.position(position);
    // The marker title is the loading string, not a label from the geometry.
    options.title = context.getString(R.string.action_loading);
    googleMap.addMarker(options);
    // Keeps the previous zoom level if there is one.
    if (previousPosition != null) {
      // With a previous camera, only the target changes and its zoom is reused. Without one,
      // MapUtils chooses the camera move.
      googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, previousPosition.zoom));
    } else {
      MapUtils.moveToLocation(googleMap, position);
    }
  }

    @Override
    public final long addFeature(Context context, long featureTableId, String iconName, List featureTypes,
        String label) {
        LatLng firstPoint= FeatureUtils.getFirstPoint(this.geometry);
        StyleProto styleProto;
        // With a non-null label, a LabelStyle holding the text (presence bit 4) is built and set
        // as the StyleProto's label style (presence bit 8). With a null label, no style proto is
        // passed.
        if(label!=null) {
            StyleProtoBuilder base = (StyleProtoBuilder) StyleProto.DEFAULT_INSTANCE.toBuilder();
            LabelStyleBuilder labelBuilder = (LabelStyleBuilder) LabelStyle.DEFAULT_INSTANCE.toBuilder();
            if (labelBuilder.isBuilt) {
                labelBuilder.copyOnWrite();
                labelBuilder.isBuilt = false;
            }
            LabelStyle labelStyle = (LabelStyle) labelBuilder.instance;
            labelStyle.presenceBits |= 4;
            labelStyle.text = label;
            // normalize runs on the label instance before labelBuilder.build, so the built
            // LabelStyle reflects it.
            LabelStyle.normalize((LabelStyle) labelBuilder.instance);
            if (base.isBuilt) {
                base.copyOnWrite();
                base.isBuilt = false;
            }
            StyleProto style = (StyleProto) base.instance;
            LabelStyle builtLabelStyle = (LabelStyle) labelBuilder.build();
            style.labelStyle = builtLabelStyle;
            style.presenceBits |= 8;
            styleProto=(StyleProto) base.build();
        } else {
            styleProto= null;
        }
        // Other points in the geometry are not kept, because the stored geometry is rebuilt from
        // the first point alone.
        GeometryProto pointGeometry = FeatureUtils.createPointGeometry(firstPoint);
        return FeatureUtils.insertFeature(context, featureTableId, pointGeometry, featureTypes, styleProto, iconName);
    }

}
