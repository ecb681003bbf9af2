/*
 * Runs a place search screen over a map. It combines a SearchView, a list fed by a CursorLoader on
 * PlacesSuggestionProvider, and a card that highlights a strong leading prediction. onCreateLoader
 * sends the current query and the launch viewport, encoded as four colon-joined toE6 values, to
 * the provider; onLoadFinished decides on the card and swaps the cursor into the adapter. Choosing
 * a row records its intent data: a place id for predictions, null for history. submitPendingSearch
 * then fetches that place through the Places client or restarts the loader. returnSelectedPlace
 * hands a place back to the caller, and openFeatureCreate starts feature creation with one.
 */
package com.google.android.apps.mymaps.activities.search;

import android.app.LoaderManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.featureedit.FeatureCreateActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.regex.Pattern;

import unnamed.BaseDrawerActivity;
import unnamed.SearchFailureListener;
import unnamed.SearchSuccessListener;
import unnamed.SearchClickListener;
import unnamed.SearchQueryListener;
import unnamed.SearchItemClickListener;
import unnamed.MoveMapClickListener;
import unnamed.SearchSuggestionAdapter;
import unnamed.AnalyticsAction;
import unnamed.ActivityCategory;
import unnamed.ScreenName;
import unnamed.AnalyticsTracker;
import unnamed.FeatureUtils;
import unnamed.DistanceFormatter;
import unnamed.PlacesProvider;
import unnamed.ViewUtil;

/**
 * Activity that displays a location search interface.
 */
public class SearchActivity extends BaseDrawerActivity
    implements LoaderManager.LoaderCallbacks<Cursor>, OnMapReadyCallback {

  private static final String TAG = SearchActivity.class.getSimpleName();

  /**
   * Result extras read by the caller; returnSelectedPlace sets at most one of bounds and location.
   */
  public static final String EXTRA_RESULT_BOUNDS = TAG + ".resultViewport";
  public static final String EXTRA_RESULT_LOCATION = TAG + ".resultPosition";
  public static final String EXTRA_RESULT_PLACE_ID = TAG + ".resultPlaceId";
  public static final String EXTRA_RESULT_PLACE_NAME = TAG + ".resultPlaceName";

  /**
   * Launch extras set by newIntent; onNewIntent copies the first three onto each new intent.
   */
  private static final String EXTRA_MAP_ID = TAG + ".mapId";
  private static final String EXTRA_PAN_MAP_ONLY = TAG + ".panMapOnly";
  private static final String EXTRA_VIEWPORT = TAG + ".viewport";
  private static final String EXTRA_SPEECH_INPUT = TAG + ".speechInput";
  private static final String EXTRA_CAMERA_POSITION = TAG + ".cameraPosition";

  private CameraPosition cameraPosition;
  private long mapId;
  private LatLngBounds viewport;
  /**
   * When true, the results adapter gets no click listener, the empty hint is hidden and the
   * suggestion card is never shown.
   */
  public boolean panMapOnly;

  public SearchView searchView;

  public SearchSuggestionAdapter resultsAdapter;

  /**
   * Text used by onCreateLoader and compared in onNewIntent and onLoadFinished; it starts empty,
   * so the first load sends an empty query.
   */
  public String query = "";
  /**
   * Place id fetched by submitPendingSearch when no row intent data is pending; cleared once sent.
   */
  public String pendingQuery;
  /**
   * Intent data of the last chosen row; takes priority over pendingQuery.
   */
  private String pendingIntentData;

  private View suggestionCard;
  private TextView suggestionText;

  private PlacesClient autocompleteClient;

  /**
   * Click listener handed to the results adapter.
   */
  private View.OnClickListener clickListener = new SearchClickListener(this, 1);

  /**
   * A null intent-data value marks a history row: it is logged and copied into the search box
   * without submitting, so the user can edit it. Otherwise the row's place id is fetched at once.
   */
  public final void onSuggestionSelected(Cursor rawCursor) {
    pendingIntentData = rawCursor.getString(rawCursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA));
    if (pendingIntentData == null) {
      // Non-AutocompletePrediction request.
      AnalyticsTracker.sendEventAction(
          getApplication(), ActivityCategory.MAP_VIEW_SEARCH, AnalyticsAction.SEARCH_QUERY_HISTORY);
      String query = rawCursor.getString(rawCursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1));
      searchView.setQuery(query, false);
    } else {
      submitPendingSearch();
    }
  }

  /**
   * Creates an intent to open the feature creation window with an autocomplete result.
   *
   * @param searchResult The selected result.
   */
  public final void openFeatureCreate(Place searchResult) {
    // Saving the name puts it in the recent-query store, so it comes back from the provider as a
    // history row.
    saveRecentQuery(searchResult.name.toString());
    // mapId passes through as received, -1 when the launch intent had none.
    startActivity(FeatureCreateActivity.newIntent(this, mapId, FeatureUtils.createPointGeometry(searchResult.latLng), searchResult.placeId,
        String.valueOf(searchResult.name), null));
  }

  /**
   * Returns a result as an intent extra.
   *
   * @param result The result to return.
   */
  public final void returnSelectedPlace(Place result) {
    String name = result.name.toString();
    saveRecentQuery(name);
    Intent resultIntent = new Intent();
    // The viewport is preferred. The point is sent only when there is no viewport, and neither is
    // sent when both are null.
    if (result.viewport != null) {
      resultIntent.putExtra(EXTRA_RESULT_BOUNDS, result.viewport);
    } else if (result.latLng != null) {
      resultIntent.putExtra(EXTRA_RESULT_LOCATION, result.latLng);
    }
    if (result.placeId != null) {
      resultIntent.putExtra(EXTRA_RESULT_PLACE_ID, result.placeId);
    }
    if (name != null) {
      resultIntent.putExtra(EXTRA_RESULT_PLACE_NAME, name);
    }
    setResult(RESULT_OK, resultIntent);
    finish();
  }

  public final void submitPendingSearch() {
    // Order: pending intent data, then pendingQuery, else a fresh loader run. Each value is nulled
    // after its request so a later call does not fetch it again.
    if (!ViewUtil.isNullOrEmpty(pendingIntentData)) {
      FetchPlaceRequest request = FetchPlaceRequest.builder(pendingIntentData, PlacesProvider.placeFields).build();
      autocompleteClient.fetchPlace(request)
          .addOnSuccessListener(new SearchSuccessListener(this, 1))
          .addOnFailureListener(new SearchFailureListener(this));
      pendingIntentData = null;
    } else if (!ViewUtil.isNullOrEmpty(pendingQuery)) {
      FetchPlaceRequest request = FetchPlaceRequest.builder(pendingQuery, PlacesProvider.placeFields).build();
      autocompleteClient.fetchPlace(request)
          .addOnSuccessListener(new SearchSuccessListener(this))
          .addOnFailureListener(new SearchFailureListener(this));
      pendingQuery = null;
    } else {
      restartSearchLoader();
    }
  }

  @Override
  public final void onMapReady(GoogleMap googleMap) {
    googleMap.setMapType(DistanceFormatter.getPositiveCount(mapStore.getMap(mapId)));
    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
  }

  public final void restartSearchLoader() {
    // Restarting loader 0 discards the old load and calls onCreateLoader again, which picks up the
    // current query.
    getLoaderManager().restartLoader(0, null, this);
  }

  public final void saveRecentQuery(String query) {
    // Authority and mode match PlacesSuggestionProvider's setupSuggestions, so saved queries
    // appear as its history rows.
    new SearchRecentSuggestions(this, "com.google.android.apps.m4b.activities.search.PlacesSuggestionProvider", SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES)
        .saveRecentQuery(query, null);
  }

  /**
   * Returns an intent to launch the search overlay from another activity.
   */
  public static final Intent newIntent(Context context, long mapId, boolean panMapOnly, LatLngBounds viewport, String speechInput,
      CameraPosition cameraPosition) {
    Intent intent = new Intent(context, SearchActivity.class);
    intent.putExtra(EXTRA_MAP_ID, mapId);
    intent.putExtra(EXTRA_PAN_MAP_ONLY, panMapOnly);
    intent.putExtra(EXTRA_VIEWPORT, viewport);
    intent.putExtra(EXTRA_SPEECH_INPUT, speechInput);
    intent.putExtra(EXTRA_CAMERA_POSITION, cameraPosition);
    return intent;
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle(R.string.search_title);
    setContentView(R.layout.search_activity);
    Intent startIntent = getIntent();
    // mapId is -1 and panMapOnly false when the extras are absent.
    mapId = startIntent.getLongExtra(EXTRA_MAP_ID, -1);
    panMapOnly = startIntent.getBooleanExtra(EXTRA_PAN_MAP_ONLY, false);
    viewport = startIntent.getParcelableExtra(EXTRA_VIEWPORT);
    String speechInput = startIntent.getStringExtra(EXTRA_SPEECH_INPUT);
    cameraPosition = startIntent.getParcelableExtra(EXTRA_CAMERA_POSITION);
    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
    // Without the map fragment, onMapReady is never called.
    if (mapFragment != null) {
      mapFragment.getMapAsync(this);
    }
    ((ImageButton) findViewById(R.id.back)).setOnClickListener(new SearchClickListener(this));
    SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
    searchView = (SearchView) findViewById(R.id.search_view);
    searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
    searchView.onActionViewExpanded();
    // The SearchView's own suggestion dropdown is removed; results show in the list below.
    searchView.setSuggestionsAdapter(null);
    // search_plate and submit_area are looked up by name because their ids are not public
    // framework constants, and both get transparent backgrounds.
    searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null))
        .setBackgroundColor(getResources().getColor(android.R.color.transparent));
    searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/submit_area", null, null))
        .setBackgroundColor(getResources().getColor(android.R.color.transparent));
    searchView.setOnQueryTextListener(new SearchQueryListener(this));
    searchView.requestFocus();

    ListView searchResultsList = (ListView) findViewById(R.id.list);
    resultsAdapter = new SearchSuggestionAdapter(this, mapFragment);
    if (!panMapOnly) {
      resultsAdapter.clickListener = clickListener;
    }
    searchResultsList.setAdapter(resultsAdapter);
    searchResultsList.setOnItemClickListener(new SearchItemClickListener(this));
    View emptyView = findViewById(R.id.search_hint_container);
    if (panMapOnly) {
      emptyView.setVisibility(View.GONE);
    } else {
      searchResultsList.setEmptyView(emptyView);
    }

    suggestionCard = findViewById(R.id.search_card);
    suggestionText = (TextView) findViewById(R.id.search_card_text);

    // The first load runs with an empty query, so the provider skips autocomplete and returns
    // history only.
    getLoaderManager().initLoader(0, null, this);

    if (!ViewUtil.isNullOrEmpty(speechInput)) {
      // Spoken text is submitted at once rather than just shown.
      searchView.setQuery(speechInput, true);
    }

    // submitPendingSearch uses this client, which stays null until onCreate reaches this line.
    autocompleteClient = PlacesProvider.getPlacesClient(this);
  }

  @Override
  public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
    // The second argument is swLat:swLng:neLat:neLng; if toE6 returned 1, 2, 3 and 4, it would be
    // "1:2:3:4", which the provider splits back into four parts. viewport must be non-null here.
    return new CursorLoader(this, PlacesSuggestionProvider.CONTENT_URI, null, null, new String[] { query,
    String.valueOf(FeatureUtils.toE6(viewport.southwest.latitude)).concat(":")
        .concat(String.valueOf(FeatureUtils.toE6(viewport.southwest.longitude))).concat(":")
            .concat(String.valueOf(FeatureUtils.toE6(viewport.northeast.latitude))).concat(":")
                .concat(String.valueOf(FeatureUtils.toE6(viewport.northeast.longitude))) }, null);
  }

  @Override
  public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    // Show the prominent result card when the leading prediction contains the query as a whole word
    if (data.moveToFirst()) {
      String leadingPrediction = data.getString(data.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
      // The card needs a non-empty leading prediction and a query of at least two characters.
      if (!panMapOnly && !leadingPrediction.isEmpty() && query.length() > 1) {
        // Quoting makes regex characters in the query match literally.
        String quotedQuery = Pattern.quote(query);
        // The pattern is (?i:.*\bQ\b.*), a case-insensitive whole-word match. Query "park" matches
        // "Central Park" but not "Parking lot", where "i" follows with no word boundary. The 13
        // reserved characters are the 8 of the prefix plus the 5 of the suffix.
        if (leadingPrediction.matches(new StringBuilder(String.valueOf(quotedQuery).length() + 13)
            .append("(?i:.*\\b").append(quotedQuery).append("\\b.*)").toString())) {
          String intentData = data.getString(data.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA));
          suggestionText.setText(leadingPrediction);
          // The card's listener gets the prediction's intent data, its place id.
          suggestionCard.setOnClickListener(new MoveMapClickListener(this, intentData));
          suggestionCard.setVisibility(View.VISIBLE);
        } else {
          suggestionCard.setVisibility(View.GONE);
        }
      } else {
        suggestionCard.setVisibility(View.GONE);
      }
    } else {
      suggestionCard.setVisibility(View.GONE);
    }

    resultsAdapter.changeCursor(data);
  }

  @Override
  public final void onLoaderReset(Loader<Cursor> loader) {
    // Dropping the cursor when the loader resets keeps the adapter from reading a released cursor.
    resultsAdapter.changeCursor(null);
  }

  @Override
  protected final void onNewIntent(Intent intent) {
    // The stored launch values are copied onto the new intent before setIntent, so later getIntent
    // calls still carry them; the camera position is not copied.
    intent.putExtra(EXTRA_MAP_ID, mapId);
    intent.putExtra(EXTRA_PAN_MAP_ONLY, panMapOnly);
    intent.putExtra(EXTRA_VIEWPORT, viewport);
    setIntent(intent);
    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
      String queryString = intent.getStringExtra(SearchManager.QUERY);
      // The box is updated only when the text differs, and without submitting; the query is saved
      // to history either way.
      if (!query.equals(queryString)) {
        searchView.setQuery(queryString, false);
      }
      saveRecentQuery(queryString);
    }
    super.onNewIntent(intent);
  }

  @Override
  protected final void onStart() {
    super.onStart();
    // A screen view is sent on each start, including returns from other activities.
    AnalyticsTracker.sendScreenView(getApplication(), ScreenName.SEARCH);
  }
}
