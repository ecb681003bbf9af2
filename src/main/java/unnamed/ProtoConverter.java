/*
 * Static helpers with no state: points become LatLng values and FloatRecord colors become ARGB
 * ints.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Turns the stored geometry and color messages into map values.
 */
public final class ProtoConverter {
  public static LatLng toLatLng(PointProto point) {
    return new LatLng(point.latitude, point.longitude);
  }

  /** The line's points as LatLngs, in order. */
  public static List toLatLngList(PointListProto pointList) {
    return FeatureTextHelper.toLatLngList(pointList);
  }

  /**
   * The color as ARGB: number holds the RGB value (bit 1 of count), scale the opacity from 0 to 1
   * (bit 2); a color without opacity is opaque.
   */
  public static int toColor(FloatRecord color) {
    // Scale is clamped to 0..1 before it is scaled: 0.5 gives Math.round(127.5) = 128, and 1.5
    // gives 255.
    int alpha = (color.count & 2) != 0 ? Math.round(Math.max(0f, Math.min(1f, color.scale)) * 255) : 255;
    // Masking keeps only the low 24 bits of number, so 0x12345678 with no opacity set gives
    // 0xFF345678.
    return (alpha << 24) | (color.number & 0xFFFFFF);
  }

  private ProtoConverter() {
  }
}
