package com.google.android.m4b.maps.experimental;

/**
 * Represents a level within a building.
 */
public interface Level {
  /** Returns the ID for this level. */
  public String getId();

  /** Returns the name/label for this level such as "Basement" or "2". */
  public String getName();

  /** Returns the short form name/label for this level such as "B" or "1". */
  public String getShortName();

  /** Activates this level. */
  public void activate();
}
