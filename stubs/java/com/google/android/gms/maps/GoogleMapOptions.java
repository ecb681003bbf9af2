// Stand-in for the maps library's GoogleMapOptions: parcelable settings a map fragment starts with.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMapOptions implements Parcelable {
  private boolean liteMode;
  private boolean mapToolbarEnabled = true;
  private boolean zoomControlsEnabled = true;
  /** Null keeps the default. */
  public CameraPosition camera;

  public GoogleMapOptions liteMode(boolean liteMode) {
    this.liteMode = liteMode;
    return this;
  }

  public GoogleMapOptions mapToolbarEnabled(boolean mapToolbarEnabled) {
    this.mapToolbarEnabled = mapToolbarEnabled;
    return this;
  }

  public GoogleMapOptions zoomControlsEnabled(boolean zoomControlsEnabled) {
    this.zoomControlsEnabled = zoomControlsEnabled;
    return this;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    // Packs lite mode, toolbar and zoom controls into bits 1, 2 and 4 (defaults give 6); the
    // library writes safe-parcelable fields instead, so the layouts differ.
    out.writeInt((liteMode ? 1 : 0) | (mapToolbarEnabled ? 2 : 0) | (zoomControlsEnabled ? 4 : 0));
    out.writeParcelable(camera, flags);
  }

  public static final Parcelable.Creator<GoogleMapOptions> CREATOR = new Parcelable.Creator<GoogleMapOptions>() {
    @Override public GoogleMapOptions createFromParcel(Parcel in) {
      int bits = in.readInt();
      GoogleMapOptions options = new GoogleMapOptions().liteMode((bits & 1) != 0).mapToolbarEnabled((bits & 2) != 0)
          .zoomControlsEnabled((bits & 4) != 0);
      options.camera = in.readParcelable(CameraPosition.class.getClassLoader());
      return options;
    }

    @Override public GoogleMapOptions[] newArray(int size) {
      return new GoogleMapOptions[size];
    }
  };
}
