// Stand-in for the maps library's SupportMapFragment: shows a plain View and hands out the
// stand-in map (markers, shapes, camera, listeners) to the ready callbacks.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;

public class SupportMapFragment extends BaseFragment {
  private static final String OPTIONS = "MapOptions";
  private final List<OnMapReadyCallback> pending = new ArrayList<>();
  private GoogleMap map;

  public static SupportMapFragment newInstance(GoogleMapOptions options) {
    SupportMapFragment fragment = new SupportMapFragment();
    Bundle args = new Bundle();
    args.putParcelable(OPTIONS, options);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FrameLayout view = new FrameLayout(inflater.getContext());
    GoogleMapOptions options = getArguments() == null ? null : (GoogleMapOptions) getArguments().getParcelable(OPTIONS);
    map = new GoogleMap(view, options == null ? null : options.camera);
    new Handler(Looper.getMainLooper()).post(this::deliver);
    return view;
  }

  /** Hands the map to the callback once the view exists, always from the main looper. */
  public void getMapAsync(OnMapReadyCallback callback) {
    // No main-thread check here; the library's getMapAsync must be called on the main thread and
    // throws IllegalStateException otherwise.
    pending.add(callback);
    if (map != null) {
      new Handler(Looper.getMainLooper()).post(this::deliver);
    }
  }

  private void deliver() {
    while (map != null && !pending.isEmpty()) {
      pending.remove(0).onMapReady(map);
    }
  }
}
