/*
 * Abstract base for place detail cards. Subclasses inflate the content and must assign headerView.
 * This class makes the header toggle the card, fades the header colors as the card opens or
 * collapses, and requests place details. loadDetails sends a FetchPlaceRequest for reference
 * through the PlacesClient made in onCreate, and FeatureDetailsCallback hands the resulting Place
 * to the subclass's showDetails. The card state is kept in slidingState and is saved to and
 * restored from the instance Bundle as an ordinal. headerDimmed tracks which color pair the header
 * shows, so colors change only when the state crosses over.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.apps.mymaps.activities.mediadisplay.StreetViewActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

public abstract class BaseDetailsFragment extends BaseLayerCardFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

  private static final String TAG =
      BaseDetailsFragment.class.getSimpleName();
  /**
   * Key for the saved card state, prefixed with the class's simple name.
   */
  private static final String SLIDING_STATE_EXTRA =
      String.valueOf(TAG).concat(".slidingState");
  /**
   * These colours are static and reloaded in every onCreate(), so all instances share the latest values.
   */
  private static int highlightBackgroundColor;
  private static int backgroundColor;
  private static int highlightTextColor;
  private static int textColor;
  private PlacesClient requestClient;
  /**
   * True while the header shows the plain text and background colors, false while it shows the
   * highlight pair. It is flipped only when the header is repainted, so each crossing repaints
   * once.
   */
  private boolean headerDimmed = false;
  protected TextView headerView;
  protected CardState slidingState;
  protected String reference;

  /**
   * Paints the header at once: true picks the highlight pair and false the plain pair.
   */
  private final void applyHeaderColors(boolean hover) {
    headerView.setTextColor(hover ? highlightTextColor : textColor);
    headerView.setBackgroundColor(hover ? highlightBackgroundColor : backgroundColor);
  }

  /**
   * Sets the text color at once and fades only the background over 100 ms, starting from the other
   * pair's background, so the header is assumed to show the opposite state when this is called.
   */
  private final void animateHeaderColors(boolean hover) {
    final int textColor = hover ? highlightTextColor : BaseDetailsFragment.textColor;
    int fromColor = hover ? backgroundColor : highlightBackgroundColor;
    int toColor = hover ? highlightBackgroundColor : backgroundColor;

    headerView.setTextColor(textColor);

    final TextView header = headerView;
    ValueAnimator backgroundAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
    backgroundAnimator.setInterpolator(new FastOutSlowInInterpolator());
    backgroundAnimator.setDuration(100L);
    backgroundAnimator.addUpdateListener(new HeaderColorUpdateListener(header, 1));
    backgroundAnimator.start();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // onCreateContentView must assign headerView, since the next line dereferences it.
    View contentView = onCreateContentView(inflater, container);
    headerView.setOnClickListener(new SlidingToggleListener(this));
    return contentView;
  }

  @Override
  protected final int getBackgroundColor() {
    return backgroundColor;
  }

  @Override
  public void onCardEntered(CardState cardState) {
    super.onCardEntered(cardState);
    slidingState = cardState;
    // Collapsed or hidden cards get the highlighted header and any other state gets the plain one.
    // Example: entering another state while headerDimmed is false paints the plain colors and sets
    // it to true.
    if (slidingState == CardState.COLLAPSED || slidingState == CardState.HIDDEN) {
      if (headerDimmed) {
        applyHeaderColors(true);
        headerDimmed = false;
      }
    } else if (!headerDimmed) {
      applyHeaderColors(false);
      headerDimmed = true;
    }
  }

  @Override
  public final void onScrollStateChanged(int scroll) {}

  @Override
  public final View createContentView() {
    return headerView;
  }

  protected final void startStreetView(LatLng latLng) {
    // A null location is ignored; otherwise it is passed to StreetViewActivity as an extra.
    if (latLng == null) {
      return;
    }
    Intent intent = new Intent(getBaseActivity(), StreetViewActivity.class);
    intent.putExtra(StreetViewActivity.EXTRA_STREETVIEW_LOCATION, latLng);
    startActivity(intent);
  }

  protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container);

  protected abstract void showDetails(Place placeDetails);

  /** Loads additional details about the referenced place from the Places API. */
  protected final void loadDetails() {
    // requestClient comes from onCreate, so this must not run earlier. Only a success listener is
    // added, so the Place reaches showDetails only when the fetch succeeds and the card is
    // otherwise left unchanged.
    FetchPlaceRequest request = FetchPlaceRequest.builder(reference,
        PlacesProvider.placeFields).build();
    requestClient.fetchPlace(request).addOnSuccessListener(new FeatureDetailsCallback(this));
  }

  @Override
  public final void onCardStateTransition(CardState cardState, CardState cardState2, float percentage) {
    // Only transitions out of COLLAPSED repaint, and 0.1 is the switch point. Example: 0.25 fades
    // to the plain colors once, going back to 0.05 fades to the highlight colors, and exactly 0.1
    // changes nothing.
    if (cardState == CardState.COLLAPSED) {
      if (percentage > 0.1F && !headerDimmed) {
        animateHeaderColors(false);
        headerDimmed = true;
        return;
      }

      if (percentage < 0.1F && headerDimmed) {
        animateHeaderColors(true);
        headerDimmed = false;
        return;
      }
    }
  }

  @Override
  public final void onConnected(Bundle bundle) {
    // Details are loaded on connection only when there is a non-empty reference.
    if (!ViewUtil.isNullOrEmpty(reference)) {
      loadDetails();
    }
  }

  @Override
  public final void onConnectionFailed(ConnectionResult connectionResult) {
    String errStr = BaseDetailsFragment.TAG;
    int errCode = connectionResult.errorCode;
    Log.e(errStr, new StringBuilder(61)
        .append("Google API client connection failed: Error code = ")
        .append(errCode)
        .toString());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    highlightBackgroundColor = getResources().getColor(R.color.fab_white);
    backgroundColor = getResources().getColor(R.color.card_background);
    highlightTextColor = getResources().getColor(R.color.text_emphasized);
    textColor = getResources().getColor(R.color.text_secondary);
    // A fresh fragment starts collapsed. A restored one reads the ordinal written by
    // onSaveInstanceState and falls back to COLLAPSED when the key is absent.
    if (savedInstanceState == null) {
      this.slidingState = CardState.COLLAPSED;
    } else {
      int stateInt = savedInstanceState.getInt(SLIDING_STATE_EXTRA, CardState.COLLAPSED.ordinal());
      this.slidingState = CardState.values()[stateInt];
    }
    // Created here because loadDetails uses it.
    requestClient = PlacesProvider.getPlacesClient(requireContext());
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    // Stored as an ordinal, to match the lookup in onCreate().
    bundle.putInt(SLIDING_STATE_EXTRA, slidingState.ordinal());
  }
}
