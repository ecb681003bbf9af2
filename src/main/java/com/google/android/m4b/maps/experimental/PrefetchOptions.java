package com.google.android.m4b.maps.experimental;

import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.common.base.i_2;
import com.google.common.base.k_2;

import java.util.Arrays;

/**
 * Mutable builder; Prefetch copies it when a request is made.
 */
public final class PrefetchOptions {
  private LatLngBounds bounds = null;
  private String label = "";
  /**
   * The defaults fetch zoom 2 through 14 with no bounds and an empty label.
   */
  private int minZoom = 2;
  private int maxZoom = 14;

  /**
   * Creates default PrefetchOptions.
   */
  public PrefetchOptions() {}

  /**
   * Creates a new PrefetchOptions instance (copy semantics).
   *
   * @param options an existing PrefetchOptions instance.
   */
  public PrefetchOptions(PrefetchOptions options) {
    // The copy shares the same bounds object rather than duplicating it.
    bounds = options.getBounds();
    minZoom = options.getMinZoom();
    maxZoom = options.getMaxZoom();
    label = options.getLabel();
  }

  /**
   * Prefetch the tiles for the given bounds.
   */
  public PrefetchOptions bounds(LatLngBounds latLngBounds) {
    k_2.a(latLngBounds);
    bounds = latLngBounds;
    return this;
  }

  /** Equality of all the fields except for the label.
  * @see com.google.android.m4b.maps.experimental.Prefetch
  */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PrefetchOptions)) {
      return false;
    }
    PrefetchOptions that = (PrefetchOptions) o;
    // The label is left out, so it is only descriptive and never tells two prefetches apart.
    return i_2.a(bounds, that.bounds)
        && minZoom == that.minZoom
        && maxZoom == that.maxZoom;
  }

  /**
  * @return the bounds
  */
  public LatLngBounds getBounds() {
    return bounds;
  }

  /**
  * @return the label
  */
  public String getLabel() {
    return label;
  }

  /**
  * @return the maxZoom
  */
  public int getMaxZoom() {
    return maxZoom;
  }

  /**
  * @return the minZoom
  */
  public int getMinZoom() {
    return minZoom;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so equal options always hash alike.
    return Arrays.hashCode(new Object[] {bounds, minZoom, maxZoom});
  }

  /**
   * Sets the label of these options.
   */
  public PrefetchOptions label(String label) {
    k_2.a(label);
    this.label = label;
    return this;
  }

  /**
   * Set the zoom range that will be prefetched.
   *
   * @param min Minimum zoom level inclusive (0 - 21).
   * @param max Maximum zoom level inclusive (0 - 21).
   */
  public PrefetchOptions zoomRange(int min, int max) {
    // Both ends are inclusive; zoomRange(0, 21) is accepted, and zoomRange(5, 3) fails before
    // anything is assigned.
    k_2.a(min <= max, "Bad zoom range: expecting minZoom <= maxZoom");
    k_2.a(min >= 0 && min <= 21, "Bad zoom: expecting 0 <= minZoom <= 21");
    k_2.a(max >= 0 && max <= 21, "Bad zoom: expecting 0 <= maxZoom <= 21");
    minZoom = min;
    maxZoom = max;
    return this;
  }

}
