/*
 * Draws the selected search result on a reused map. It clears earlier markers, adds one marker at
 * the selected place titled with the search_result_marker string, and moves the camera there.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MarkerOptions;

public final class SuggestionMapCallback implements OnMapReadyCallback {
  public final SearchSuggestionAdapter adapter;
  public final View view;

  @Override
  public final void onMapReady(GoogleMap googleMap) {
    // Clearing matters because the same map is drawn again for each new selection.
    googleMap.clear();
    MarkerOptions markerOptions = new MarkerOptions();
    markerOptions.position(adapter.selectedResult.latLng);
    markerOptions.title = view.getResources().getString(R.string.search_result_marker);
    googleMap.addMarker(markerOptions);
    MapUtils.moveToLocation(googleMap, adapter.selectedResult.latLng);
  }

  public SuggestionMapCallback(SearchSuggestionAdapter adapter, View view) {
    this.adapter = adapter;
    this.view = view;
  }
}
