/*
 * Hosts an experimental map in a platform Fragment, forwarding its lifecycle callbacks, except
 * onAttach, to an am_2 delegate. That delegate is built with a factory callback that creates the
 * ag_2 map object from the inflater and the map options. The callback also passes the lite-mode
 * flag set in onInflate and, when arguments are present, the label stored by newInstance. getMap
 * wraps whatever the delegate currently holds in an ExperimentalGoogleMap and caches that wrapper.
 */
package com.google.android.m4b.maps.experimental;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cg.d_2;

import cm.h_2;

import com.google.android.m4b.maps.GoogleMapOptions;
import com.google.android.m4b.maps.MapsInitializer;
import com.google.android.m4b.maps.l.ag_2;
import com.google.android.m4b.maps.l.am_2;

import cq.e_2;

/**
 * Experimental GoogleMapFragment.  Use the GoogleMapFragment API whenever possible.
 */
public class ExperimentalMapFragment extends Fragment {
  private am_2 delegate;
  /**
   * Defaults to false and is only set in onInflate, so a fragment created in code passes false to
   * the factory.
   */
  private boolean isLiteMode;
  private ExperimentalGoogleMap map;
  public static final String PAINTFE_LABEL = "paintfeLabel";

  public ExperimentalMapFragment() {
    delegate = new am_2(new am_2.a_2() {
      @Override
      public ag_2 a(LayoutInflater inflater, GoogleMapOptions opts) {
        Bundle args = ExperimentalMapFragment.this.getArguments();
        // With no arguments (public constructor, no setArguments) the label-free factory overload
        // is used; a null label from newInstance still takes the four-argument path.
        return args != null
            ? ag_2.a(inflater, opts, isLiteMode, args.getString(PAINTFE_LABEL))
            : ag_2.a(inflater, opts, isLiteMode);
      }
    });
  }

  public static ExperimentalMapFragment newInstance(String paintfeLabel) {
    ExperimentalMapFragment instance = new ExperimentalMapFragment();
    Bundle args = new Bundle();
    args.putString(PAINTFE_LABEL, paintfeLabel);
    instance.setArguments(args);
    return instance;
  }

  /**
   * Returns the experimental map instance or null.
   */
  public ExperimentalGoogleMap getMap() {
    h_2 hDelegate = delegate.a();
    if (hDelegate == null) {
      return null;
    }
    // Rebuilds the wrapper when the delegate's binder differs by reference from the cached one, so
    // a replaced map object is not served through a stale wrapper.
    if (map == null || map.getDelegate().asBinder() != hDelegate.asBinder()) {
      map = new ExperimentalGoogleMap((ag_2) hDelegate);
    }
    return map;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    MapsInitializer.initialize(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    delegate.a(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflater, the container and the delegate's result each pass through d_2.a, and the final
    // value is cast to View.
    return (View) d_2.a(delegate.a(d_2.a(inflater), d_2
        .a(container), savedInstanceState));
  }

  @Override
  public void onDestroy() {
    delegate.e();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    delegate.d();
    super.onDestroyView();
  }

  @Override
  public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
    super.onInflate(activity, attrs, savedInstanceState);
    // Recorded here for the factory callback built in the constructor to read later.
    isLiteMode = e_2.a(activity);
    GoogleMapOptions options = GoogleMapOptions.createFromAttributes(activity, attrs);
    Bundle params = new Bundle();
    params.putParcelable("MapOptions", options);
    delegate.a(d_2.a(activity), options, savedInstanceState);
  }

  @Override
  public void onLowMemory() {
    delegate.f();
    super.onLowMemory();
  }

  @Override
  public void onPause() {
    delegate.c();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    delegate.b();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    delegate.b(outState);
    super.onSaveInstanceState(outState);
  }
}
