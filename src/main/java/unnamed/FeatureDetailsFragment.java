/*
 * Details card for a stored map feature. onCreate reads the feature and map ids and gets the map
 * store. onCreateContentView inflates the card and sets headerView, titleView and the
 * RecyclerView. onResume reloads the feature and its layer, builds a MapDetailsAdapter, hooks up
 * the click actions and, when the feature's style holds a place reference, starts a details
 * request. The fetched Place arrives in showDetails, which gives it to the adapter as footer data,
 * so onResume must have built the adapter first.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.mymaps.activities.mediadisplay.UserMediaActivity;
import com.google.android.libraries.places.api.model.Place;

import java.util.List;

/**
 * Details card for one map feature. The feature and map ids are read from the fragment arguments
 * in onCreate().
 */
public final class FeatureDetailsFragment extends BaseDetailsFragment {

  private static final String TAG2 = FeatureDetailsFragment.class.getSimpleName();
  /**
   * Argument keys prefixed with the class's simple name. onCreate reads them with getLong, which
   * yields 0 when a key is missing.
   */
  public static final String FEATURE_ID_EXTRA =
      String.valueOf(TAG2).concat(".featureId");
  public static final String MAP_ID_EXTRA =
      String.valueOf(TAG2).concat(".mapId");
  private long featureId;
  private MapDetailsAdapter adapter;
  private RecyclerView recyclerView;
  private TextView titleView;
  private MyMapsDao dataManager;
  private ParcelableMapData feature;
  public long mapId;

  @Override
  public final void onResume() {
    super.onResume();
    // Reloaded on every resume. When the feature, or the layer looked up with feature.timestamp,
    // is missing, the fragment removes itself and nothing else here runs.
    feature = dataManager.getFeature(featureId);
    Layer layer = feature != null ? dataManager.getLayer(feature.timestamp) : null;
    if (layer == null) {
      getBaseActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
      return;
    }
    headerView
        .setText(FeatureUtils.getDisplayValue(getBaseActivity(), feature, layer));
    titleView.setText(layer.title);
    // A new adapter is built on each resume from the properties FeatureUtils reports as missing
    // plus the layer and feature style data. It replaces any earlier adapter on the RecyclerView.
    adapter = new MapDetailsAdapter(FeatureUtils.findMissingProperties(
        feature, layer), layer.styleSettings, feature.styleData, feature.iconData, getChildSupportFragmentManager(), getBaseActivity());
    recyclerView.setAdapter(adapter);

    // The DeferredCallback built with 1 serves both the adapter footer and the active holder's
    // street view tap. The one built without it serves the header and the photo tap. activeHolder
    // can be null, and then only the adapter receives the action.
    DeferredCallback streetViewCallback = new DeferredCallback(this, 1);
    adapter.footerClickAction = streetViewCallback;
    StreetViewHolder streetViewHolder = adapter.activeHolder;
    if (streetViewHolder != null) {
      streetViewHolder.streetViewClickAction = streetViewCallback;
    }
    DeferredCallback photoCallback = new DeferredCallback(this);
    adapter.headerClickAction = photoCallback;
    streetViewHolder = adapter.activeHolder;
    if (streetViewHolder != null) {
      streetViewHolder.photoClickAction = photoCallback;
    }

    StyleProto styleProto = feature.iconData;
    // A reference is read only when bit 8 of styleProto.presenceBits is set. A null nested message
    // falls back to LabelStyle.DEFAULT_INSTANCE. Otherwise the reference is cleared so a value from an earlier bind is not reused.
    if (styleProto != null && (styleProto.presenceBits & 8) != 0) {
      LabelStyle ctrProto = styleProto.labelStyle;
      if (ctrProto == null) {
        ctrProto = LabelStyle.DEFAULT_INSTANCE;
      }
      reference = ctrProto.text;
    } else {
      reference = null;
    }

    // Place details are requested only for a non-empty reference. onConnected() repeats the same check.
    if (!ViewUtil.isNullOrEmpty(reference)) {
      loadDetails();
    }
  }

  @Override
  public final void onCardEntered(CardState cardState) {
    super.onCardEntered(cardState);

    // When getBaseActivity() is null, no analytics event is sent and nothing is announced.
    if (getBaseActivity() == null) {
      return;
    }

    slidingState = cardState;
    // An analytics event is sent for every state except COLLAPSED, with the state name filled into
    // the action format.
    if (slidingState != CardState.COLLAPSED) {
      AnalyticsTracker.sendEvent(getBaseActivity().getApplication(), ActivityCategory.MAP_VIEW,
          String.format(AnalyticsAction.VIEW_FEATURE_DETAILS.value, slidingState.toString()));

    }

    int resourceId;

    // Maps the state ordinal to the spoken announcement: 2 gives the partial text, 3 the full
    // text, and any other the collapsed text.
    switch (slidingState.ordinal()) {
      case 2:
        resourceId = R.string.a11y_card_partial;
        break;
      case 3:
        resourceId = R.string.a11y_card_full;
        break;
      default:
        resourceId = R.string.a11y_card_collapsed;
    }

    ((BaseDrawerActivity) getBaseActivity()).announceForAccessibility(resourceId);
  }

  @Override
  protected final void showDetails(Place details) {
    // Relies on the adapter built in onResume. The Place becomes footer data and the whole list is
    // redrawn.
    MapDetailsAdapter detailsAdapter = adapter;
    detailsAdapter.footerData = details;
    detailsAdapter.notifyDataSetChanged();
  }

  /** Starts the media gallery activity. */
  public final void openMediaGallery() {
    // feature is set in onResume. An empty photo list opens nothing; otherwise each MediaProto is
    // wrapped in a MediaItem, in the same order.
    List<MediaProto> userMedia = feature.iconData.photos;
    if (userMedia.isEmpty()) {
      return;
    }

    MediaItem[] mediaArray = new MediaItem[userMedia.size()];
    for (int i = 0; i < mediaArray.length; i++) {
      mediaArray[i] = new MediaItem(userMedia.get(i));
    }

    Intent intent = new Intent(getBaseActivity(), UserMediaActivity.class);
    intent.putExtra(UserMediaActivity.EXTRA_USER_MEDIA_ARRAY, mediaArray);
    startActivity(intent);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = this.arguments;
    featureId = arguments.getLong(FEATURE_ID_EXTRA);
    mapId = arguments.getLong(MAP_ID_EXTRA);
    dataManager = MapStoreFactory.getMapStore(getBaseActivity());
  }

  @Override
  protected final View onCreateContentView(
      LayoutInflater layoutInflater, ViewGroup viewGroup) {
    View view = layoutInflater.inflate(
        R.layout.feature_details_card, viewGroup, false);
    // headerView must be set here, because BaseDetailsFragment.onCreateView attaches its click
    // listener right after this returns.
    headerView = (TextView) view.findViewById(R.id.feature_title);
    titleView = (TextView) view.findViewById(R.id.map_title);
    View viewDetails = view.findViewById(R.id.details_button);
    viewDetails.setOnClickListener(new ViewDetailsClickListener(this));
    recyclerView = (RecyclerView)
        view.findViewById(R.id.recycler_view);
    this.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
    return view;
  }

  public final void openStreetView() {
    // FeatureUtils supplies the location, and startStreetView ignores a null one.
    startStreetView(FeatureUtils.getFeatureLatLng(feature));
  }
}
