package com.google.android.m4b.maps.experimental;

import db.ar_2;

/**
 * Represents a building currently loaded by the map along with a list of the levels. Not immutable
 * since the active level can change.
 */
public interface Building {
  /**
   * Returns the ID for this building.
   */
  public String getId();

  /**
   * Returns the levels of this building.
   */
  public ar_2<Level> getLevels();

  /**
   * Returns the active level in this building.
   */
  public Level getActiveLevel();
}
