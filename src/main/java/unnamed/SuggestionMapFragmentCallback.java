/*
 * Finishes a newly created lite map for the expanded suggestion row. It adds a marker at the
 * selected place, makes the fragment's map view non-clickable, and returns the container to its
 * placeholder id.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

final class SuggestionMapFragmentCallback implements OnMapReadyCallback {
  final SearchSuggestionAdapter adapter;
  final View view;
  final SupportMapFragment fragment;
  final View container;

  @Override
  public final void onMapReady(GoogleMap googleMap) {
    // No clear is needed here, because each selection gets its own new map fragment.
    MarkerOptions markerOptions = new MarkerOptions();
    markerOptions.position(adapter.selectedResult.latLng);
    markerOptions.title = view.getResources().getString(R.string.search_result_marker);
    googleMap.addMarker(markerOptions);
    fragment.mView.setClickable(false);
    View view2 = container;
    if (view2 != null) {
      // Restore the placeholder id that was swapped out while the map was attached.
      view2.setId(R.id.suggestion_map_placeholder);
    }
  }

  public SuggestionMapFragmentCallback(
      SearchSuggestionAdapter adapter,
      View view,
      SupportMapFragment fragment,
      View container) {
    this.adapter = adapter;
    this.view = view;
    this.fragment = fragment;
    this.container = container;
  }
}
