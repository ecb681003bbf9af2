/*
 * Card fragment that shows one map's name and date, found by the id in its arguments. The host
 * activity must implement MapSelectionListener. When the card enters the FULL state, it sends an
 * analytics event and hands the map id to that listener. The header view made in onCreateView is
 * also the card content. Its clicks go to MapDetailClickListener, which expands the card only
 * while selected is true.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DateFormat;

/**
 * Card fragment showing a single map.
 */
public final class MapDetailFragment extends BaseLayerCardFragment {

  private static final String TAG = MapDetailFragment.class.getSimpleName();
  public static final String MAP_ID_ARG = TAG + ".mapId";

  private TextView dateView;
  private TextView nameView;
  private View containerView;
  private MapSelectionListener selectionListener;

  /**
   * Read by MapDetailClickListener; false makes header clicks do nothing.
   */
  public boolean selected = false;

  /**
   * Created once per fragment and attached to the header in onCreateView.
   */
  private final View.OnClickListener clickListener = new MapDetailClickListener(this);

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    try {
      selectionListener = (MapSelectionListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.getClass().getSimpleName() + " must implement "
          + MapSelectionListener.class.getSimpleName());
    }
  }

  @Override
  protected int getBackgroundColor() {
    return getResources().getColor(R.color.landing_item_background_color);
  }

  @Override
  public View createContentView() {
    // Returns the header container from onCreateView, so it is null if called before that.
    return containerView;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.map_item, container, false);

    containerView = layout.findViewById(R.id.item_header_container);
    nameView = (TextView) containerView.findViewById(R.id.name);
    dateView = (TextView) containerView.findViewById(R.id.last_updated_text);

    containerView.setOnClickListener(clickListener);

    return layout;
  }

  @Override
  public void onCardEntered(CardState cardState) {
    super.onCardEntered(cardState);

    // selectionListener is null only before onAttach has run, since onAttach either sets it or
    // throws.
    if (cardState == CardState.FULL && selectionListener != null) {
      AnalyticsTracker.sendEventAction(
          getActivity().getApplication(), ActivityCategory.MAP_VIEW, AnalyticsAction.VIEW_MAP_DETAILS);

      selectionListener.onMapSelected(arguments.getLong(MAP_ID_ARG));
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Runs on each resume, so name and date follow changes in the map store.
    final long mapId = arguments.getLong(MAP_ID_ARG);
    final MyMapsDao mapStore = MapStoreFactory.getMapStore(getActivity());

    MyMap map = mapStore.getMap(mapId);
    // A missing map falls back to the no-results text and the current time, so the card still
    // shows a name and a date.
    nameView.setText(map != null ? map.description : getString(R.string.no_results));

    long createTime = map != null ? map.createTime : System.currentTimeMillis();
    // Formats in the default locale's default date style.
    DateFormat dateFormat = DateFormat.getDateInstance();
    dateView.setText(getString(R.string.item_last_updated, dateFormat.format(createTime)));

    setHighlighted(false);
  }
}
