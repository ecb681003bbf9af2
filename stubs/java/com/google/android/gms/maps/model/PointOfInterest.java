// Stand-in for the maps library's PointOfInterest: a parcelable place the user tapped on the map.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class PointOfInterest implements Parcelable {
  public final LatLng latLng;
  public final String placeId;
  public final String name;

  public PointOfInterest(LatLng latLng, String placeId, String name) {
    this.latLng = latLng;
    this.placeId = placeId;
    this.name = name;
  }

  @Override public boolean equals(Object o) {
    if (!(o instanceof PointOfInterest)) {
      return false;
    }
    PointOfInterest p = (PointOfInterest) o;
    return Objects.equals(latLng, p.latLng) && Objects.equals(placeId, p.placeId) && Objects.equals(name, p.name);
  }

  @Override public int hashCode() {
    return Objects.hash(latLng, placeId, name);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    out.writeParcelable(latLng, flags);
    out.writeString(placeId);
    out.writeString(name);
  }

  public static final Parcelable.Creator<PointOfInterest> CREATOR = new Parcelable.Creator<PointOfInterest>() {
    @Override public PointOfInterest createFromParcel(Parcel in) {
      return new PointOfInterest((LatLng) in.readParcelable(LatLng.class.getClassLoader()), in.readString(), in.readString());
    }

    @Override public PointOfInterest[] newArray(int size) {
      return new PointOfInterest[size];
    }
  };
}
