package unnamed;

/**
 * onBegin means previously delivered features are being sent again, so the listener should drop
 * what it holds before new onFeature calls.
 */
public interface FeatureListener {
  /**
   * Called before the features are sent again from the start.
   */
  void onBegin();

  /**
   * Called when a feature is read from the database.
   *
   * @param feature the feature
   * @param totalDistance total distance of the locations read so far
   */
  void onFeature(MapLocation feature, double totalDistance);
}
