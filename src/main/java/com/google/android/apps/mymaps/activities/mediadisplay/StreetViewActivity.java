/*
 * Shows a Street View panorama at a LatLng passed in the launch intent, closing at once when none
 * is given. onCreate stores the location, inflates the layout, and hands a StreetViewListener to
 * the panorama fragment. The listener goes straight to the fragment's delegate, or into the
 * fragment's pending list when that delegate is not yet created. initPanorama switches on the
 * panorama's gesture, navigation and street-name options, attaches a StreetViewLocationListener
 * and moves to the stored location, so location must be set before it runs.
 */
package com.google.android.apps.mymaps.activities.mediadisplay;

import android.os.Bundle;
import android.os.RemoteException;
import android.widget.ImageView;

import com.google.android.apps.mymaps.R;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;

import unnamed.BaseDrawerActivity;
import unnamed.StreetViewCloseListener;
import unnamed.StreetViewListener;
import unnamed.StreetViewLocationListener;
import unnamed.StreetViewDelegate;
import unnamed.StreetViewDelegateImpl;
import unnamed.StreetViewFragmentDelegate;
import unnamed.RemoteWrapperException;

/**
 * Activity that displays Street View imagery.
 */
public class StreetViewActivity extends BaseDrawerActivity {

  private static final String TAG = StreetViewActivity.class.getSimpleName();

  public static final String EXTRA_STREETVIEW_LOCATION = TAG + ".streetviewLocation";

  public LatLng location;

  /**
   * Initializes the Street View panorama after it is loaded.
   */
  public final void initPanorama(StreetViewPanorama streetViewPanorama) {
    // Each remote call has its own try. A RemoteException is rethrown unchecked as
    // RemoteWrapperException, which ends the setup before the remaining options and the move.
    try {
      streetViewPanorama.delegate.setPanningGesturesEnabled();
    } catch (RemoteException e) {
      throw new RemoteWrapperException(e);
    }
    try {
      streetViewPanorama.delegate.setZoomGesturesEnabled();
    } catch (RemoteException e) {
      throw new RemoteWrapperException(e);
    }
    try {
      streetViewPanorama.delegate.setUserNavigationEnabled();
    } catch (RemoteException e) {
      throw new RemoteWrapperException(e);
    }
    try {
      streetViewPanorama.delegate.setStreetNamesEnabled();
    } catch (RemoteException e) {
      throw new RemoteWrapperException(e);
    }
    // The change listener is attached before setPosition so the move to location reaches it.
    streetViewPanorama.setOnStreetViewPanoramaChangeListener(new StreetViewLocationListener(this, streetViewPanorama));
    streetViewPanorama.setPosition(location);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle(R.string.street_view_title);
    // A missing extra yields null; finishing and returning here skips setContentView and all
    // panorama setup.
    location = getIntent().getParcelableExtra(EXTRA_STREETVIEW_LOCATION);
    if (location == null) {
      finish();
      return;
    }
    setContentView(R.layout.street_view_activity);
    // The fragment comes from the layout, so this lookup depends on setContentView above.
    StreetViewPanoramaFragment streetViewPanoramaFragment =
        (StreetViewPanoramaFragment) getFragmentManager().findFragmentById(R.id.street_view_panorama);
    StreetViewListener panoramaCallback = new StreetViewListener(this);
    Preconditions.checkMainThread("getStreetViewPanoramaAsync() must be called on the main thread");
    StreetViewFragmentDelegate fragmentDelegate = streetViewPanoramaFragment.fragmentDelegate;
    StreetViewDelegate delegate = fragmentDelegate.delegate;
    if (delegate != null) {
      ((StreetViewDelegateImpl) delegate).getStreetViewPanoramaAsync(panoramaCallback);
    } else {
      // The panorama is not created yet; the callback runs once it is
      fragmentDelegate.pendingCallbacks.add(panoramaCallback);
    }
    ((ImageView) findViewById(R.id.close_btn)).setOnClickListener(new StreetViewCloseListener(this));
  }
}
