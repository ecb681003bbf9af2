/*
 * Robolectric tests of the Street View screen. With a LatLng extra, it shows a panorama fragment
 * at that place and closes from its close button. Without the extra, it finishes at once and adds
 * no fragment. The panorama is reached through the fragment's delegate, and its result arrives by
 * posted callbacks, so the main looper is idled before each read.
 */
package com.google.android.apps.mymaps.activities.mediadisplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.apps.mymaps.R;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.StreetViewDelegateImpl;

@RunWith(RobolectricTestRunner.class)
public class StreetViewActivityTest {

  @Test
  public void showsThePanoramaAtTheFeatureAndCloses() {
    LatLng place = new LatLng(41.8902, 12.4922);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreetViewActivity.class)
        .putExtra(StreetViewActivity.EXTRA_STREETVIEW_LOCATION, place);
    StreetViewActivity activity = Robolectric.buildActivity(StreetViewActivity.class, intent).setup().get();
    // Runs posted work so the panorama fragment is attached before it is looked up.
    ShadowLooper.idleMainLooper();

    StreetViewPanoramaFragment fragment =
        (StreetViewPanoramaFragment) activity.getFragmentManager().findFragmentById(R.id.street_view_panorama);
    List<StreetViewPanorama> panoramas = new ArrayList<>();
    ((StreetViewDelegateImpl) fragment.fragmentDelegate.delegate).getStreetViewPanoramaAsync(panoramas::add);
    ShadowLooper.idleMainLooper();
    // get(0) throws if the callback never ran; otherwise the panorama's position must equal the
    // extra passed in.
    assertEquals(place, panoramas.get(0).getLocation().position);

    activity.findViewById(R.id.close_btn).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void withoutALocationNothingIsShown() {
    StreetViewActivity activity = Robolectric.buildActivity(StreetViewActivity.class).setup().get();
    // With no location extra, the screen finishes during setup and never adds the panorama
    // fragment.
    assertTrue(activity.isFinishing());
    assertNull(activity.getFragmentManager().findFragmentById(R.id.street_view_panorama));
  }
}
