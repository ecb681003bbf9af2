// Stand-in for the maps library's StreetViewPanoramaOptions: parcelable gesture and label switches of a panorama.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public final class StreetViewPanoramaOptions implements Parcelable {
  /** User navigation, zoom gestures, panning gestures, street names. */
  public boolean e = true;
  public boolean f = true;
  public boolean g = true;
  public boolean h = true;

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    out.writeBooleanArray(new boolean[] {e, f, g, h});
  }

  public static final Parcelable.Creator<StreetViewPanoramaOptions> CREATOR =
      new Parcelable.Creator<StreetViewPanoramaOptions>() {
        @Override public StreetViewPanoramaOptions createFromParcel(Parcel in) {
          boolean[] bits = new boolean[4];
          in.readBooleanArray(bits);
          StreetViewPanoramaOptions options = new StreetViewPanoramaOptions();
          options.e = bits[0];
          options.f = bits[1];
          options.g = bits[2];
          options.h = bits[3];
          return options;
        }

        @Override public StreetViewPanoramaOptions[] newArray(int size) {
          return new StreetViewPanoramaOptions[size];
        }
      };
}
