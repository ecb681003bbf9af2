package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Feature utility methods.
 */
public class FeatureUtils {
  /**
   * Returns the given latitude or longitude in E6 format, i.e. a format with a precision of
   * one-millionth of a degree, which is approximately one decimeter in distance.
   */
  public static int toE6(double value) {
    // Math.round yields a long that is narrowed to int. Degrees within ±180 give at most
    // ±180,000,000, which fits in an int. Example: 37.4219999 * 1e6 = 37421999.9, which rounds to
    // 37422000.
    return (int) Math.round(value * 1e6);
  }

  /**
   * Returns true if the two given locations are equal in E6 format.
   */
  public static boolean sameLocation(LatLng locA, LatLng locB) {
    // Get the coordinates in E6 format.
    int latA = toE6(locA.latitude);
    // Both locations must be non-null. Values that round to the same millionth count as equal, so
    // 10.0000004 and 10.0000001 both become 10000000.
    int longA = toE6(locA.longitude);

    int latB = toE6(locB.latitude);
    int longB = toE6(locB.longitude);

    return latA == latB && longA == longB;
  }

  /**
   * Returns the value as a double.
   */
  public static double getNumericValue(AttributeValue value, int columnType) {
    // A missing value gives NaN instead of throwing. Test the result with Double.isNaN, because
    // NaN never compares equal to itself.
    if (value == null) {
      return Double.NaN;
    }

    // Column types: 0 integer, 1 boolean, 2 float, 3 string, 4 date and time.
    switch (columnType) {
      case 0:
        // Each type reads its field only when its presence bit is set. An unset field, or a field
        // of another type, falls through to NaN.
        if ((value.bitField0 & 4) != 0) {
          return value.integerValue;
        }
        break;
      case 1:
        if ((value.bitField0 & 8) != 0) {
          return value.booleanValue ? 1d : 0d;
        }
        break;
      case 2:
        if ((value.bitField0 & 0x10) != 0) {
          return value.doubleValue;
        }
        break;
      case 3:
        // Try converting a String into a numeric value.
        try {
          String stringVal = value.stringValue;
          // Text that does not parse falls through to NaN. "1e3" parses to 1000.0.
          return Double.parseDouble(stringVal);
        } catch (NumberFormatException e) {
          // Nothing.
        }
        break;
      case 4:
        if ((value.bitField0 & 0x40) != 0) {
          // A long timestamp converts to double exactly up to 2^53.
          return value.dateTimeValue;
        }
        break;
    }

    // Unknown column types also give NaN.
    return Double.NaN;
  }

  /**
   * A convenience method for inserting a feature.
   *
   * @return the new feature ID, or -1 if the layer or the map does not exist, the layer is full
   *     or the insert failed
   */
  public static long insertFeature(Context context, long layerId, GeometryProto mapGeometry,
      List featureValues, StyleProto iconSettings, String dataSource) {
    // Validate that this layer exists.
    MyMapsDao store = MapStoreFactory.getMapStore(context);
    Layer layer = store.getLayer(layerId);
    if (layer == null) {
      return -1L;
    }

    // Validate this map exists.
    MyMap map = store.getMap(layer.mapId);
    if (map == null) {
      return -1L;
    }

    // Validate that we are not over the feature maximum.
    int featureCount = store.countFeaturesInLayer(layer.id);
    // Each layer holds at most 2000 features. A count of 1999 still allows one more insert.
    if (featureCount >= 2000) {
      return -1L;
    }

    // Create the feature and insert it.
    ParcelableMapData feature = new ParcelableMapData();
    // The layer id is stored in timestamp. joinFeatureNames reads it back from there to look up
    // the layer.
    feature.timestamp = layerId;
    // Gets the count from before the insert, so the first feature in an empty layer gets 0.
    feature.type = featureCount;
    feature.styleData = mapGeometry;
    // featureValues must be non-null, even when it is empty.
    if (featureValues.size() > 0) {
      for (AttributeValue featureValue : (List<AttributeValue>) featureValues) {
        feature.putFeature(featureValue);
      }
    }
    if (iconSettings != null) {
      feature.iconData = iconSettings;
    }
    String.format("Inserting feature %d", feature.id);
    int operationCount = Defaults.ZERO;
    Uri uri = store.resolver.insert(
        FeaturesContract.CONTENT_URI, store.featureToValues(feature));
    long featureId = uri == null ? -1L : ContentUris.parseId(uri);
    // When the insert fails, the map is not saved.
    if (featureId == -1L) {
      return -1L;
    }

    // Save the map now.
    MyMap.update(context, map, dataSource, true);
    return featureId;
  }

  /** Gets the {@link LatLng} associated with the given feature. */
  public static LatLng getFeatureLatLng(ParcelableMapData feature) {
    if (feature == null) {
      return null;
    }
    // Only the points list is read. A feature made only of lines or polygons gives null.
    return getFirstPoint(feature.styleData);
  }

  /** Gets the first point associated with the given geometry. */
  public static LatLng getFirstPoint(GeometryProto geometry) {
    if (hasPoints(geometry)) {
      return ProtoConverter.toLatLng((PointProto) geometry.points.get(0));
    }
    return null;
  }

  /** Creates a {@link GeometryProto} from the given points. */
  public static GeometryProto createLineGeometry(List points) {
    // A line needs at least two points.
    if (points == null || points.isEmpty()) {
      throw new IllegalArgumentException("Cannot have empty line in a line geometry.");
    }
    if (points.size() == 1) {
      throw new IllegalArgumentException("Cannot create a line with a single point.");
    }
    PointListBuilder pointListProtoBuilder =
        (PointListBuilder) PointListProto.DEFAULT_INSTANCE.createBuilder();
    for (int i = 0; i < points.size(); i++) {
      LatLng latLng = (LatLng) points.get(i);
      PointBuilder pointProtoBuilder = (PointBuilder) PointProto.DEFAULT_INSTANCE.createBuilder();
      // Set the coordinates directly on the message being built.
      if (pointProtoBuilder.isBuilt) {
        pointProtoBuilder.copyOnWriteInternal();
        pointProtoBuilder.isBuilt = false;
      }
      PointProto pointProto = (PointProto) pointProtoBuilder.instance;
      // Bits 1 and 2 mark latitude and longitude as set. Without them the coordinates count as
      // unset.
      pointProto.bitField |= 1;
      pointProto.latitude = latLng.latitude;
      pointProto.bitField |= 2;
      pointProto.longitude = latLng.longitude;
      pointListProtoBuilder.addPoints(pointProtoBuilder);
    }
    GeometryBuilder geometryProtoBuilder =
        (GeometryBuilder) GeometryProto.DEFAULT_INSTANCE.createBuilder();
    geometryProtoBuilder.setLineString(pointListProtoBuilder);
    return (GeometryProto) geometryProtoBuilder.build();
  }

  /** Creates a {@link GeometryProto} from the given point. */
  public static GeometryProto createPointGeometry(LatLng point) {
    if (point == null) {
      throw new IllegalArgumentException("Point cannot be null in a point geometry.");
    }
    GeometryBuilder geometryProtoBuilder =
        (GeometryBuilder) GeometryProto.DEFAULT_INSTANCE.createBuilder();
    PointBuilder pointProtoBuilder = (PointBuilder) PointProto.DEFAULT_INSTANCE.createBuilder();
    // Set the coordinates directly on the message being built.
    if (pointProtoBuilder.isBuilt) {
      pointProtoBuilder.copyOnWriteInternal();
      pointProtoBuilder.isBuilt = false;
    }
    PointProto pointProto = (PointProto) pointProtoBuilder.instance;
    pointProto.bitField |= 1;
    pointProto.latitude = point.latitude;
    pointProto.bitField |= 2;
    pointProto.longitude = point.longitude;
    geometryProtoBuilder.setPoint(pointProtoBuilder);
    return (GeometryProto) geometryProtoBuilder.build();
  }

  /**
   * Returns the timestamp as a {@link Long} object, or return null if it is not set.
   */
  public static Long getTimestamp(AttributeValue feature) {
    // An unset timestamp returns null rather than 0, so an epoch-zero value stays distinct from
    // "missing".
    if (feature != null && (feature.bitField0 & 0x40) != 0) {
      return ValueBoxer.box(feature.dateTimeValue);
    }

    return null;
  }

  /**
   * Return the presentation display value for a given column value from the database.
   * This method should be used in places where the user is presented with this column value.
   * The method includes formatting that is locale-specific.
   */
  public static String formatValue(Context context, AttributeValue feature, int columnType) {
    // Sanity check to ensure we have a feature.
    if (feature == null) {
      return "";
    }

    switch (columnType) {
      case 1:
        // Booleans are shown as localized text, not as the "1"/"0" that getRawValue returns.
        if ((feature.bitField0 & 8) != 0) {
          return feature.booleanValue
              ? context.getString(R.string.column_custom_true)
              : context.getString(R.string.column_custom_false);
        }
        return "";
      case 4:
        Long timestamp = getTimestamp(feature);
        if (timestamp == null) {
          return "";
        }
        // The timestamp is read as milliseconds since the epoch and shown with a FULL date and a
        // LONG time in the default locale.
        DateFormat dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.FULL,
            DateFormat.LONG);
        return dateTimeFormat.format(new Date(timestamp));
      default:
        // Other types fall back to the raw, unlocalized text.
        return getRawValue(feature, columnType);
    }
  }

  /**
   * Return the unformatted value for a given column value from the database.
   * This method should only be used in areas where the code needs access to the value.
   * The method excludes formatting that is locale-specific.
   */
  public static String getRawValue(AttributeValue feature, int columnType) {
    // Sanity check to ensure we have a feature.
    if (feature == null) {
      return "";
    }

    switch (columnType) {
      case 3:
        // Each type returns its field only when its presence bit is set. Otherwise it returns "".
        return (feature.bitField0 & 0x20) != 0 ? feature.stringValue : "";
      case 0:
        return (feature.bitField0 & 4) != 0 ? String.valueOf(feature.integerValue) : "";
      case 4:
        return (feature.bitField0 & 0x40) != 0 ? String.valueOf(feature.dateTimeValue) : "";
      case 1:
        // Return a number instead of true or false.
        return (feature.bitField0 & 8) != 0 ? feature.booleanValue ? "1" : "0" : "";
      case 2:
        if ((feature.bitField0 & 0x10) != 0) {
          // A trick to format a double without a trailing .0 if the number is whole.
          double value = feature.doubleValue;
          // Example: 3.0 gives "3" and 2.5 gives "2.5". A value beyond the long range never equals
          // its cast, so it keeps double notation, for example "1.0E20".
          long wholeValue = (long) value;
          return value == wholeValue ? String.valueOf(wholeValue) : String.valueOf(value);
        }
        return "";
      default:
        return "";
    }
  }

  /**
   * Get the label of a feature, based on the feature's layer style settings.
   * This method should be used in places where the user is presented with this column value.
   * The method includes formatting that is locale-specific.
   */
  public static String getDisplayValue(
      Context context, ParcelableMapData feature, Layer layer) {
    // Check if we have a style settings defined.
    PropertyValue columnSpec = null;
    // A label is chosen only when both styleSettings and iconSettings are present.
    // iconSettings.columnName names the label column.
    if (layer != null && layer.styleSettings != null && layer.iconSettings != null) {
      String styleColumn = layer.iconSettings.columnName;
      if (ViewUtil.isNullOrEmpty(styleColumn)) {
        // We do not have a style selected.
        columnSpec = null;
      } else {
        // We have a style selected.
        for (PropertyValue column : (Iterable<PropertyValue>) layer.styleSettings.columns) {
          // The first column with a matching name wins.
          if (styleColumn.equals(column.name)) {
            columnSpec = column;
            break;
          }
        }
      }
    }

    // Build the label.
    String label = "";
    if (columnSpec != null && feature != null) {
      AttributeValue fv = feature.getFeature(columnSpec.id);
      if (fv != null) {
        ValueType columnType = ValueType.forNumber(columnSpec.type);
        // An unrecognized column type is formatted as an integer.
        if (columnType == null) {
          columnType = ValueType.INTEGER;
        }
        label = formatValue(context, fv, columnType.number);
      }
    }

    // An empty label, from a missing value or an unset field, shows the "no data" text instead.
    if (ViewUtil.isNullOrEmpty(label)) {
      label = context.getString(R.string.feature_no_data);
    }
    return label;
  }

  public static List copyList(List list) {
    // Shallow copy: the elements are shared with the source list.
    return new ArrayList<>(list);
  }

  public static List getPoints(GeometryProto geometry) {
    // Only the first line is read. A geometry without lines gives null.
    return hasLines(geometry)
        ? ProtoConverter.toLatLngList((PointListProto) geometry.lines.get(0))
        : null;
  }

  /**
   * Finds the missing properties in the given feature, based on the provided layer, and returns
   * them as empty {@link FeatureValue}s that only carry the column name.
   */
  public static List findMissingProperties(
      ParcelableMapData feature, Layer layer) {
    // layer, its iconSettings and its styleSettings must be non-null. feature may be null, in
    // which case every column gets an empty value.
    String markerProperty = layer.iconSettings.columnName;

    List features = new ArrayList();
    for (PropertyValue column : (Iterable<PropertyValue>) layer.styleSettings.columns) {
      // Unselected columns are left out entirely.
      if (!column.included) {
        continue;
      }
      // Do not return the marker property.
      if (column.name.equals(markerProperty)) {
        continue;
      }
      AttributeValue featureValue = feature == null ? null : feature.getFeature(column.id);
      // Existing values are returned as they are. Only absent ones are replaced by a value that
      // carries just the name.
      if (featureValue == null) {
        AttributeValueBuilder builder =
            (AttributeValueBuilder) AttributeValue.DEFAULT_INSTANCE.createBuilder();
        String name = column.id;
        // Set the name directly on the message being built.
        if (builder.isBuilt) {
          builder.copyOnWriteInternal();
          builder.isBuilt = false;
        }
        AttributeValue newValue = (AttributeValue) builder.instance;
        // Bit 1 marks the name as set.
        newValue.bitField0 |= 1;
        newValue.columnId = name;
        featureValue = (AttributeValue) builder.build();
      }
      features.add(featureValue);
    }
    return features;
  }

  /** Returns true if this geometry contains lines. */
  public static boolean hasLines(GeometryProto geometry) {
    // A null geometry counts as having no lines.
    return geometry != null && geometry.lines.size() > 0;
  }

  /** Returns true if this geometry contains points. */
  public static boolean hasPoints(GeometryProto geometry) {
    return geometry != null && geometry.points.size() > 0;
  }

  /** Returns true if this geometry contains polygons. */
  public static boolean hasPolygons(GeometryProto geometry) {
    return geometry != null && geometry.polygons.size() > 0;
  }

  /** Returns true if the given feature contains lines. */
  public static boolean featureHasLines(ParcelableMapData feature) {
    return feature != null && hasLines(feature.styleData);
  }

  /** Returns true if the given feature contains points. */
  public static boolean featureHasPoints(ParcelableMapData feature) {
    return feature != null && hasPoints(feature.styleData);
  }

  /** Returns true if the given feature has a geometry to draw. */
  public static boolean isDisplayable(ParcelableMapData feature) {
    return feature.styleData != null;
  }

  /**
   * Returns the given E6 latitude or longitude in degrees.
   */
  public static double fromE6(int coordinate) {
    // The inverse of toE6. Example: 37422000 gives 37.422.
    return coordinate / 1e6;
  }
}
