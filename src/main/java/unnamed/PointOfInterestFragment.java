/*
 * Details card for a map point of interest passed in the fragment arguments. onCreateContentView
 * reads the PointOfInterest, copies its place id into reference, builds a StreetViewHolder aimed
 * at its location with no photos, and sets headerView. onResume then requests the place details
 * and shows the name. showDetails binds the fetched Place into the card with a fresh
 * PlaceDetailsHolder. The host activity must implement PoiSelectionListener.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.libraries.places.api.model.Place;

/** Point of interest details fragment. */
public final class PointOfInterestFragment extends BaseDetailsFragment {

  private static final String TAG3 = PointOfInterestFragment.class.getSimpleName();
  public static final String POINT_OF_INTEREST_EXTRA =
      String.valueOf(TAG3).concat(".pointOfInterest");
  public PointOfInterest pointOfInterest;
  public PoiSelectionListener listener;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A host that does not implement the interface fails at attach time with a ClassCastException
    // naming both types.
    try {
      listener = (PoiSelectionListener) activity;
    } catch (ClassCastException e) {
      String className = activity.getClass().getSimpleName();
      String interfaceName = PoiSelectionListener.class.getSimpleName();
      String sb = new StringBuilder(String.valueOf(className).length() + 16 +
          String.valueOf(interfaceName).length())
          .append(className).append(" must implement ").append(interfaceName).toString();

      throw new ClassCastException(sb);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();

    // Without a point of interest nothing is loaded. Otherwise loadDetails runs on every resume,
    // without a non-empty reference check.
    if (pointOfInterest == null) {
      return;
    }

    loadDetails();

    headerView.setText(getPlaceName());
  }

  @Override
  protected final void showDetails(Place placeDetails) {
    // mView is null when there is no view, and then the result is dropped.
    View view = mView;
    if (view != null) {
      new PlaceDetailsHolder(view, getBaseActivity()).bindDetails(placeDetails);
    }
  }

  @Override
  protected final View onCreateContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    View root = layoutInflater.inflate(R.layout.poi_card, viewGroup, false);

    // reference must be set here, before onResume() calls loadDetails.
    pointOfInterest = (PointOfInterest) arguments.get(POINT_OF_INTEREST_EXTRA);
    if (pointOfInterest != null) {
      reference = pointOfInterest.placeId;

      // Create the StreetView card
      StreetViewHolder streetViewHolder = new StreetViewHolder(root, getBaseActivity().getSupportFragmentManager());
      streetViewHolder.setLocation(pointOfInterest.latLng);
      // Passing null hides the photo area and zeroes the panorama margins.
      streetViewHolder.setPhotos(null);
      // A tap on the panorama opens Street View at the point's location.
      streetViewHolder.streetViewClickAction = new ShowStreetViewRunnable(this);
    }

    // The name of the POI appears as the title.
    headerView = (TextView) root.findViewById(R.id.title_view);

    View placeDetailsContentView = root.findViewById(R.id.place_details_content);
    if (pointOfInterest != null) {
      placeDetailsContentView.setOnClickListener(new PoiDetailsClickListener(this));
    }

    return root;
  }

  public final String getPlaceName() {
    String placeName = pointOfInterest.name;
    if (placeName != null) {
      return placeName;
    } else {
      // A point without a name shows the unnamed-place string.
      return getString(R.string.poi_unnamed);
    }
  }
}
