package com.google.android.m4b.maps.experimental;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.common.base.Predicate;

/**
 * An experimental text view with geocoding search added.
 */
public final class GeoTextView extends com.google.android.m4b.maps.l.b_2 {

  /** Types of searches we support. */
  public enum TypeRestrict {
    /** Address search. */
    ADDRESS,

    /** Address or business search. */
    ADDRESS_OR_BUSINESS
  }

  /**
   * Each constructor and override only forwards to the superclass; all search behavior lives
   * there.
   */
  public GeoTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public GeoTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GeoTextView(Context context) {
    super(context);
  }

  @Override
  public void setOnSearchCompleteListener(OnSearchCompleteListener callback) {
    super.setOnSearchCompleteListener(callback);
  }

  @Override
  public void setLatLngBoundsProvider(LatLngBoundsProvider latLngBoundsProvider) {
    super.setLatLngBoundsProvider(latLngBoundsProvider);
  }

  @Override
  public void setRemoteQueryFilter(Predicate predicate) {
    super.setRemoteQueryFilter(predicate);
  }

  @Override
  public void setTypeRestrict(TypeRestrict type) {
    super.setTypeRestrict(type);
  }

  /**
   * Interface for receiving a callback when a search is complete or was not handled.
   */
  public interface OnSearchCompleteListener {
    /**
     * Performs the search-complete callback.
     *
     * @param place result of the search
     */
    void onSearchComplete(Place place);

    /** Called when the search for the given query was not handled. */
    void onSearchNotHandled(String query);
  }

  /** Interface for expressing the current map viewport. */
  public interface LatLngBoundsProvider {
    /**
     * Called by the search, so it should return the viewport current at query time.
     */
    LatLngBounds getLatLngBounds();
  }
}
