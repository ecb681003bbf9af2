// Stand-in for the maps library's LatLngBounds: a parcelable latitude/longitude box.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLngBounds implements Parcelable {
  public final LatLng southwest;
  public final LatLng northeast;

  public LatLngBounds(LatLng southwest, LatLng northeast) {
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
}
