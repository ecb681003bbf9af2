// Stand-in for the maps library's StreetViewPanoramaOptions: parcelable gesture and label switches of a panorama.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public final class StreetViewPanoramaOptions implements Parcelable {
  public boolean userNavigationEnabled = true;
  public boolean zoomGesturesEnabled = true;
  public boolean panningGesturesEnabled = true;
  public boolean streetNamesEnabled = true;

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    // Writes the four switches as one boolean array read back by index; the library writes
    // safe-parcelable fields instead.
    out.writeBooleanArray(new boolean[] {userNavigationEnabled, zoomGesturesEnabled, panningGesturesEnabled, streetNamesEnabled});
  }

  public static final Parcelable.Creator<StreetViewPanoramaOptions> CREATOR =
      new Parcelable.Creator<StreetViewPanoramaOptions>() {
        @Override public StreetViewPanoramaOptions createFromParcel(Parcel in) {
          boolean[] bits = new boolean[4];
          in.readBooleanArray(bits);
          StreetViewPanoramaOptions options = new StreetViewPanoramaOptions();
          options.userNavigationEnabled = bits[0];
          options.zoomGesturesEnabled = bits[1];
          options.panningGesturesEnabled = bits[2];
          options.streetNamesEnabled = bits[3];
          return options;
        }

        @Override public StreetViewPanoramaOptions[] newArray(int size) {
          return new StreetViewPanoramaOptions[size];
        }
      };
}
