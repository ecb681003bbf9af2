/*
 * Renders search suggestion rows from a cursor and expands only the row whose
 * "suggest_intent_data" equals the selected place's id. Collapsed rows show text and an icon. The
 * expanded row shows name, address, an add button wired to clickListener, and a map. A map
 * fragment passed to the constructor is redrawn on each bind; otherwise a lite map fragment is
 * created once per selection, guarded by mapShown.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.libraries.places.api.model.Place;

public final class SearchSuggestionAdapter extends CursorAdapter {
  /**
   * Null means every row renders collapsed.
   */
  public Place selectedResult;
  public View.OnClickListener clickListener;
  /**
   * True once a lite map fragment exists for the current selection; SearchSuccessListener clears
   * it when a new place is chosen.
   */
  public boolean mapShown = false;
  private final SupportMapFragment mapFragment;

  public SearchSuggestionAdapter(Context context, SupportMapFragment mapFragment) {
    super(context, null, 0);
    this.mapFragment = mapFragment;
  }

  @Override
  public final void bindView(View view, final Context context, Cursor cursor) {
    // 1 marks this row as the selected result and 0 as an ordinary suggestion; a null
    // selectedResult or a different place id gives 0.
    int i = 1;
    final String placeId = cursor.getString(cursor.getColumnIndexOrThrow("suggest_intent_data"));
    if (selectedResult == null || !selectedResult.placeId.equals(placeId)) {
      i = 0;
    }
    View expandedView = view.findViewById(R.id.suggestion_expanded);
    View defaultView = view.findViewById(R.id.suggestion_collapsed);
    // Visibility 0 is VISIBLE and 8 is GONE, so exactly one of the expanded and collapsed layouts
    // shows.
    expandedView.setVisibility(1 != i ? 8 : 0);
    defaultView.setVisibility(1 != i ? 0 : 8);
    ImageView fakeIcon;
    if (i == 0) {
      TextView text1 = (TextView) view.findViewById(R.id.suggestion_text);
      text1.setText(cursor.getString(cursor.getColumnIndex("suggest_text_1")));
      fakeIcon = (ImageView) view.findViewById(R.id.suggestion_icon);
      Resources resources = view.getResources();
      // A null place id marks a recent-query row, which gets the recent icon and description; any
      // id gets the place icon.
      fakeIcon.setImageResource(placeId == null ? R.drawable.ic_suggestion_recent : R.drawable.ic_suggestion_place);
      fakeIcon.setContentDescription(resources.getString(placeId == null ? R.string.suggestion_recent : R.string.suggestion_place));
      return;
    }
    TextView text1 = (TextView) view.findViewById(R.id.suggestion_place_name);
    text1.setText(selectedResult.name);
    TextView text2 = (TextView) view.findViewById(R.id.suggestion_address);
    text2.setText(selectedResult.address);
    TextView button = (TextView) view.findViewById(R.id.suggestion_add_button);
    button.setOnClickListener(clickListener);
    SupportMapFragment supportMapFragment = mapFragment;
    if (supportMapFragment != null) {
      // SuggestionMapCallback clears this reused map before adding the new marker, and the
      // placeholder view is hidden on this path.
      supportMapFragment.getMapAsync(new SuggestionMapCallback(this, view));
      view.findViewById(R.id.suggestion_map_placeholder).setVisibility(8);
      return;
    }
    if (!mapShown) {
      final GoogleMapOptions googleMapOptions = new GoogleMapOptions();
      googleMapOptions.liteMode(true);
      googleMapOptions.mapToolbarEnabled(false);
      googleMapOptions.zoomControlsEnabled(false);
      CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(selectedResult.latLng, 10.0F);
      googleMapOptions.camera = cameraPosition;
      SupportMapFragment fragment = SupportMapFragment.newInstance(googleMapOptions);
      // The placeholder takes the active id so the replace below targets this row's container;
      // SuggestionMapFragmentCallback restores the placeholder id once the map is ready.
      View view2 = view.findViewById(R.id.suggestion_map_placeholder);
      if (view2 != null) {
        view2.setId(R.id.suggestion_map_active);
      }
      // The context must be a BaseActivity, because the transaction comes from its fragment
      // manager.
      FragmentTransaction fragmentTransaction = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
      fragmentTransaction.replace(R.id.suggestion_map_active, fragment);
      fragmentTransaction.commit();

      // Set before the map loads, so a rebind while loading does not start a second fragment.
      mapShown = true;
      fragment.getMapAsync(new SuggestionMapFragmentCallback(this, view, fragment, view2));
    }
  }

  @Override
  public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
    return LayoutInflater.from(context).inflate(R.layout.search_suggestion_item, null);
  }
}
