// Stand-in for the location library's ParcelableGeofence: a circular fence with a request id.
package com.google.android.gms.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableGeofence implements Parcelable {
  private final String requestId;
  public final double latitude;
  public final double longitude;
  public final float radius;

  public ParcelableGeofence(String requestId, double latitude, double longitude, float radius) {
    this.requestId = requestId;
    this.latitude = latitude;
    this.longitude = longitude;
    this.radius = radius;
  }

  public String getRequestId() {
    return requestId;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    out.writeString(requestId);
    out.writeDouble(latitude);
    out.writeDouble(longitude);
    out.writeFloat(radius);
  }

  public static final Parcelable.Creator<ParcelableGeofence> CREATOR = new Parcelable.Creator<ParcelableGeofence>() {
    @Override public ParcelableGeofence createFromParcel(Parcel in) {
      return new ParcelableGeofence(in.readString(), in.readDouble(), in.readDouble(), in.readFloat());
    }

    @Override public ParcelableGeofence[] newArray(int size) {
      return new ParcelableGeofence[size];
    }
  };
}
