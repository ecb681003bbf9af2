/*
 * Answers suggestion queries for the search screen with a cursor of id, text and intent-data
 * columns. A query arrives as two selection arguments: the typed text, and four colon-separated
 * integers giving a bounding box. When both are usable, it asks the Places client for autocomplete
 * predictions biased to that box. It then blocks the calling thread for a bounded time until the
 * success or failure listener sets a shared flag. Afterwards it appends saved recent queries from
 * the base recent-suggestions store, leaving out any equal to the text. One session token and one
 * Places client, created in onCreate, serve every query.
 */
package com.google.android.apps.mymaps.activities.search;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.PlacesFailureListener;
import unnamed.PlacesSuccessListener;
import unnamed.FeatureUtils;
import unnamed.PlacesProvider;

/**
 * Provides suggestions for the search bar.
 */
public class PlacesSuggestionProvider extends SearchRecentSuggestionsProvider {

  /**
   * SearchActivity's loader queries this URI; its authority equals AUTHORITY.
   */
  public static final Uri CONTENT_URI =
      Uri.parse("content://com.google.android.apps.m4b.activities.search.PlacesSuggestionProvider/search");

  public static final String TAG = PlacesSuggestionProvider.class.getSimpleName();
  private static final String AUTHORITY = "com.google.android.apps.m4b.activities.search.PlacesSuggestionProvider";

  /**
   * Suggestion URI for the base provider; the limit parameter of 10 caps the history rows it
   * returns.
   */
  private static final Uri SUGGEST_QUERY_URI =
      new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(AUTHORITY)
          .appendPath(SearchManager.SUGGEST_URI_PATH_QUERY).appendQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT, "10").build();

  /**
   * History rows leave the intent-data column null, which SearchActivity.onSuggestionSelected
   * treats as a history entry rather than a place.
   */
  private static final String[] SUGGESTION_COLUMNS =
      { BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_INTENT_DATA };

  AutocompleteSessionToken sessionToken;

  PlacesClient autocompleteClient;

  public PlacesSuggestionProvider() {
    // Authority and DATABASE_MODE_QUERIES must match those SearchActivity.saveRecentQuery writes
    // with, or saved queries would not be found here.
    this.setupSuggestions(AUTHORITY, DATABASE_MODE_QUERIES);
  }

  @Override
  public final boolean onCreate() {
    sessionToken = AutocompleteSessionToken.newInstance();
    autocompleteClient = PlacesProvider.getPlacesClient(getContext());
    return super.onCreate();
  }

  @Override
  public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    MatrixCursor historyCursor = new MatrixCursor(SUGGESTION_COLUMNS);
    // Any other argument count returns the empty cursor.
    if (selectionArgs.length == 2) {
      String query = selectionArgs[0];
      String[] extraInfo = TextUtils.split(selectionArgs[1], ":");
      LatLngBounds bounds = null;
      // Parts are swLat, swLng, neLat, neLng in that order, as SearchActivity.onCreateLoader joins
      // them. Any count other than four leaves bounds null and skips autocomplete. A non-integer
      // part makes Integer.parseInt throw NumberFormatException.
      if (extraInfo.length == 4) {
        LatLng southwest = new LatLng(FeatureUtils.fromE6(Integer.parseInt(extraInfo[0])), FeatureUtils.fromE6(Integer.parseInt(extraInfo[1])));
        LatLng northeast = new LatLng(FeatureUtils.fromE6(Integer.parseInt(extraInfo[2])), FeatureUtils.fromE6(Integer.parseInt(extraInfo[3])));
        bounds = new LatLngBounds(southwest, northeast);
      }

      String valueOf = String.valueOf(query);
      if (valueOf.length() != 0) {
        "query: ".concat(valueOf);
      } else {
        new String("query: ");
      }

      // Empty text also skips autocomplete, so only history is returned.
      if (!query.isEmpty() && bounds != null) {
        RectangularBounds.Builder boundsBuilder = new RectangularBounds.Builder(null);
        LatLng boundsSouthwest = bounds.southwest;
        if (boundsSouthwest == null) {
          throw new NullPointerException("Null southwest");
        }
        boundsBuilder.southwest = boundsSouthwest;
        LatLng boundsNortheast = bounds.northeast;
        if (boundsNortheast == null) {
          throw new NullPointerException("Null northeast");
        }
        boundsBuilder.northeast = boundsNortheast;
        if (boundsBuilder.southwest == null || boundsBuilder.northeast == null) {
          StringBuilder missing = new StringBuilder();
          if (boundsBuilder.southwest == null) {
            missing.append(" southwest");
          }
          if (boundsBuilder.northeast == null) {
            missing.append(" northeast");
          }
          String missingProperties = String.valueOf(missing);
          throw new IllegalStateException(new StringBuilder(String.valueOf(missingProperties).length() + 28)
              .append("Missing required properties:").append(missingProperties).toString());
        }
        RectangularBounds searchBounds = new RectangularBounds(boundsBuilder.southwest, boundsBuilder.northeast);
        FindAutocompletePredictionsRequest.Builder requestBuilder = FindAutocompletePredictionsRequest.builder();
        requestBuilder.locationBias = searchBounds;
        requestBuilder.sessionToken = sessionToken;
        requestBuilder.query = query;
        FindAutocompletePredictionsRequest request = requestBuilder.build();
        // Shared with both listeners; the loop below polls it rather than waiting on a lock.
        AtomicBoolean finished = new AtomicBoolean(false);
        autocompleteClient.findAutocompletePredictions(request)
            .addOnSuccessListener(new PlacesSuccessListener(historyCursor, finished))
            .addOnFailureListener(new PlacesFailureListener(finished));
        // Wait up to about five seconds for the autocomplete results
        int attempts = 0;
        while (!finished.get()) {
          int nextAttempts = attempts + 1;
          // attempts counts finished sleeps. After 100 sleeps of 50 ms, about 5000 ms, the loop
          // gives up even if no listener has fired, and a later result is not waited for.
          if (attempts >= 100L) {
            break;
          }
          try {
            Thread.sleep(50L);
          } catch (InterruptedException e) {
            // An interrupt is logged and counted as an attempt, so the wait still ends.
            Log.w(TAG, "Sleep was interrupted while waiting for autocomplete results.");
          }
          attempts = nextAttempts;
        }
      }

      // The query text is passed as the base provider's search argument. This runs after the wait,
      // so history rows follow whatever the success listener has added by then.
      Cursor historyItems = super.query(SUGGEST_QUERY_URI, null, " ?", new String[] { query }, null);
      while (historyItems.moveToNext()) {
        // Skip suggestions that duplicate the current query exactly
        String text = historyItems.getString(historyItems.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
        if (!query.equals(text)) {
          historyCursor.addRow(new String[] { historyItems.getString(historyItems.getColumnIndex(BaseColumns._ID)), text, null });
        }
      }
      historyItems.close();
    }
    return historyCursor;
  }
}
