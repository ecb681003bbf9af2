/*
 * Hosts an experimental map in a support-library Fragment, passing its lifecycle callbacks, except
 * onAttach, through to an am_2 delegate. That delegate receives a factory callback which builds
 * the ag_2 map object from the inflater and the options. The callback also uses the lite-mode flag
 * recorded in onInflate and, if arguments exist, the label put there by newInstance. getMap hands
 * out an ExperimentalGoogleMap wrapping the delegate's current object, caching it between calls.
 */
package com.google.android.m4b.maps.experimental;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
 * Experimental SupportMapFragment.  Use the SupportMapFragment API whenever possible.
 */
public class ExperimentalSupportMapFragment extends Fragment {
  private am_2 delegate;
  /**
   * Stays false unless onInflate runs, so a fragment built in code reaches the factory with false.
   */
  private boolean isLiteMode;
  private ExperimentalGoogleMap map;
  public static final String PAINTFE_LABEL = "paintfeLabel";

  public ExperimentalSupportMapFragment() {
    delegate = new am_2(new am_2.a_2() {
      @Override
      public ag_2 a(LayoutInflater inflater, GoogleMapOptions opts) {
        Bundle args = ExperimentalSupportMapFragment.this.getArguments();
        // getArguments is null for a fragment made with the bare constructor, which picks the
        // three-argument factory; newInstance always sets arguments, even for a null label.
        return args != null
               ? ag_2.a(inflater, opts, isLiteMode, args.getString(PAINTFE_LABEL))
               : ag_2.a(inflater, opts, isLiteMode);
      }
    });
  }

  public static ExperimentalSupportMapFragment newInstance(String paintfeLabel) {
    ExperimentalSupportMapFragment instance = new ExperimentalSupportMapFragment();
    Bundle args = new Bundle();
    args.putString(PAINTFE_LABEL, paintfeLabel);
    instance.setArguments(args);
    return instance;
  }

  /**
   * Returns the experimental map instance or null.
   */
  public ExperimentalGoogleMap getMap() {
    // getMap returns null while the delegate holds no map object.
    h_2 hDelegate = delegate.a();
    if (hDelegate == null) {
      return null;
    }
    // Binder identity, not equality, decides reuse: a different binder means a new map object, so
    // a fresh wrapper replaces the cache.
    if (map == null || map.getDelegate().asBinder() != hDelegate.asBinder()) {
      map = new ExperimentalGoogleMap((ag_2) hDelegate);
    }
    return map;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // MapsInitializer.initialize runs on attach, before onCreate forwards any state to the
    // delegate.
    MapsInitializer.initialize(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    delegate.a(savedInstanceState);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
