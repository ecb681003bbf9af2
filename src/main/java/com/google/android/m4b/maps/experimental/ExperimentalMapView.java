/*
 * Exposes MapView under the experimental package, with only the single-Context constructor.
 */
package com.google.android.m4b.maps.experimental;

import android.content.Context;

import com.google.android.m4b.maps.MapView;

public class ExperimentalMapView extends MapView {

  public ExperimentalMapView(Context context) {
    super(context);
  }
}
