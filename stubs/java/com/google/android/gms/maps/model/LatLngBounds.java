// Stand-in for the maps library's LatLngBounds: a parcelable latitude/longitude box.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLngBounds implements Parcelable {
  public final LatLng southwest;
  public final LatLng northeast;

  public LatLngBounds(LatLng southwest, LatLng northeast) {
    // Not checked here; the library's constructor throws IllegalArgumentException when southwest
    // lies north of northeast.
    this.southwest = southwest;
    this.northeast = northeast;
  }

  public LatLng getCenter() {
    double lngSpan = northeast.longitude - southwest.longitude;
    if (lngSpan < 0) {
      lngSpan += 360.0;
    }
    return new LatLng((southwest.latitude + northeast.latitude) / 2, southwest.longitude + lngSpan / 2);
  }

  @Override public boolean equals(Object o) {
    return o instanceof LatLngBounds && southwest.equals(((LatLngBounds) o).southwest)
        && northeast.equals(((LatLngBounds) o).northeast);
  }

  @Override public int hashCode() {
    return southwest.hashCode() * 31 + northeast.hashCode();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    southwest.writeToParcel(out, flags);
    northeast.writeToParcel(out, flags);
  }

  public static final Parcelable.Creator<LatLngBounds> CREATOR = new Parcelable.Creator<LatLngBounds>() {
    @Override public LatLngBounds createFromParcel(Parcel in) {
      return new LatLngBounds(LatLng.CREATOR.createFromParcel(in), LatLng.CREATOR.createFromParcel(in));
    }

    @Override public LatLngBounds[] newArray(int size) {
      return new LatLngBounds[size];
    }
  };

  /** Stand-in for LatLngBounds.Builder: the smallest box holding the included points. */
  public static final class Builder {
    private double south = Double.POSITIVE_INFINITY;
    private double north = Double.NEGATIVE_INFINITY;
    private double west = Double.NaN;
    private double east = Double.NaN;

    public Builder include(LatLng point) {
      south = Math.min(south, point.latitude);
      north = Math.max(north, point.latitude);
      double lng = point.longitude;
      if (Double.isNaN(west)) {
        west = east = lng;
      } else if (!contains(lng)) {
        // Widen on the side that makes the box grow least.
        if (((west - lng + 360) % 360) < ((lng - east + 360) % 360)) {
          west = lng;
        } else {
          east = lng;
        }
      }
      return this;
    }

    private boolean contains(double lng) {
      return west <= east ? west <= lng && lng <= east : west <= lng || lng <= east;
    }

    /** Throws IllegalStateException when no point was included. */
    public LatLngBounds build() {
      if (Double.isNaN(west)) {
        throw new IllegalStateException("no included points");
      }
      return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
  }
}
