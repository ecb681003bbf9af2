// Stand-in for the maps library's CameraPosition: an immutable, parcelable camera (target, zoom, tilt, bearing).
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CameraPosition implements Parcelable {
  public final LatLng target;
  public final float zoom;
  public final float tilt;
  public final float bearing;

  public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
    // Stores the values as given; the library throws for a null target or a tilt outside 0 to 90,
    // and normalizes bearing.
    this.target = target;
    this.zoom = zoom;
    this.tilt = tilt;
    this.bearing = bearing;
  }

  public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
    return new CameraPosition(target, zoom, 0, 0);
  }

  @Override public boolean equals(Object o) {
    if (!(o instanceof CameraPosition)) {
      return false;
    }
    CameraPosition c = (CameraPosition) o;
    return target.equals(c.target) && zoom == c.zoom && tilt == c.tilt && bearing == c.bearing;
  }

  @Override public int hashCode() {
    return ((target.hashCode() * 31 + Float.hashCode(zoom)) * 31 + Float.hashCode(tilt)) * 31 + Float.hashCode(bearing);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    target.writeToParcel(out, flags);
    out.writeFloat(zoom);
    out.writeFloat(tilt);
    out.writeFloat(bearing);
  }

  public static final Parcelable.Creator<CameraPosition> CREATOR = new Parcelable.Creator<CameraPosition>() {
    @Override public CameraPosition createFromParcel(Parcel in) {
      return new CameraPosition(LatLng.CREATOR.createFromParcel(in), in.readFloat(), in.readFloat(), in.readFloat());
    }

    @Override public CameraPosition[] newArray(int size) {
      return new CameraPosition[size];
    }
  };

  /** Stand-in for CameraPosition.Builder. */
  public static final class Builder {
    private final CameraPosition original;
    public float tilt;

    public Builder(CameraPosition original) {
      this.original = original;
      tilt = original.tilt;
    }

    public CameraPosition build() {
      return new CameraPosition(original.target, original.zoom, tilt, original.bearing);
    }
  }
}
