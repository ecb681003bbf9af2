/*
 * Deferred call to the activity's replacePanel, passing the card fragment and flag captured at
 * construction unchanged.
 */
package unnamed;

import com.google.android.apps.mymaps.activities.map.MapActivity;

public final class ShowFeatureTask implements Runnable {
  final MapActivity activity;
  final BaseLayerCardFragment feature;
  final boolean flag;

  @Override
  public final void run() {
    this.activity.replacePanel(this.feature, this.flag);
  }

  public ShowFeatureTask(MapActivity activity, BaseLayerCardFragment feature, boolean flag) {
    this.activity = activity;
    this.feature = feature;
    this.flag = flag;
  }
}
