/*
 * Runs one of several activity commands, chosen by actionId. 0 shows the selected feature's menu,
 * 1 edits it, and 2 hides an indeterminate progress bar that is still showing and reports a
 * timeout. 3 shows my location, 4 starts an address search and 5 starts voice search. Any other
 * value opens the selected feature or POI through openInMaps.
 */
package unnamed;

import androidx.core.view.ViewCompat;

import com.google.android.apps.mymaps.activities.map.MapActivity;
import com.google.android.gms.maps.model.LatLng;

public final class MainActivityAction implements Runnable {
  /**
   * Stays 0 when the one-argument constructor is used, which runs the feature menu command.
   */
  private int actionId;
  final MapActivity activity;

  @Override
  public final void run() {
    switch (this.actionId) {
      case 0:
        this.activity.showFeatureMenu(this.activity.selectedFeatureId, ItemType.FEATURE);
        break;
      case 1:
        this.activity.editFeature(this.activity.selectedFeatureId);
        break;
      case 2:
        // Visibility 0 is VISIBLE and 8 is GONE; the timeout toast shows only while the bar is
        // attached to a window.
        if (this.activity.progressBar.getVisibility() == 0
            && this.activity.progressBar.isIndeterminate()) {
          this.activity.progressBar.setVisibility(8);

          if (ViewCompat.isAttachedToWindow(this.activity.progressBar)) {
            this.activity.showToast(this.activity.getString(R.string.loading_timed_out));
          }
        }
        break;
      case 3:
        this.activity.showMyLocation();
        break;
      case 4:
        // Searches are skipped until the map exists.
        if (this.activity.googleMap == null) {
          break;
        }
        AnalyticsTracker.sendEventAction(
            this.activity.getApplication(),
                ActivityCategory.MAP_VIEW,
                AnalyticsAction.SEARCH_BY_ADDRESS);
        this.activity.startSearch(null);
        break;
      case 5:
        if (this.activity.googleMap == null) {
          break;
        }
        AnalyticsTracker.sendEventAction(
            this.activity.getApplication(),
                ActivityCategory.MAP_VIEW,
                AnalyticsAction.VOICE_SEARCH);

        // The navigation icon state is set to 1 before the availability check, and set back to -1
        // with a toast if voice search is unavailable.
        int nowSearching = 1;
        this.activity.toolbarController.setNavigationIconState(nowSearching);
        if (!VoiceSearch.isAvailable(this.activity)) {
          this.activity.toolbarController.setNavigationIconState(-1);
          this.activity.showToast(this.activity.getString(R.string.voice_search_unavailable));
        }
        break;
      default:
        long featureId = this.activity.selectedFeatureId;
        LatLng target = null;
        // A selected feature wins over a selected POI; with neither, nothing opens.
        if (featureId != -1L) {
          ParcelableMapData feature =
              this.activity.mapStore.getFeature(featureId);
          target = FeatureUtils.getFeatureLatLng(feature);
        } else if (this.activity.selectedPoi != null){
          target = this.activity.selectedPoi.latLng;
        }
        if (target != null) {
          this.activity.openInMaps(target);
        }
    }
  }

  public MainActivityAction(MapActivity activityRef, int actionId) {
    this(activityRef);
    this.actionId = actionId;
  }

  public MainActivityAction(MapActivity activityRef) {
    this.activity = activityRef;
  }

}
