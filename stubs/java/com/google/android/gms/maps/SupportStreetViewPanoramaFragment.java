// Stand-in for the maps library's support street view fragment: shows a plain View and hands the
// stand-in panorama to the ready callbacks through its delegate holder.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BaseFragment;
import unnamed.StreetViewFragmentDelegate;

public final class SupportStreetViewPanoramaFragment extends BaseFragment {
    public final StreetViewFragmentDelegate fragmentDelegate = new StreetViewFragmentDelegate();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return fragmentDelegate.createView(inflater.getContext(), getArguments());
    }
}
