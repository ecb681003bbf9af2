/*
 * Click listener of the feature edit screen, with two actions selected by mode.
 */
package unnamed;

import android.view.View;

/**
 * Mode 0 (one-argument constructor) logs and deletes the feature. Any other mode starts location
 * editing through onAction.
 */
final class FeatureEditClickListener implements View.OnClickListener {
  /**
   * Left at 0 by the one-argument constructor.
   */
  private int mode;
  final FeatureEditFragment fragment;

  public FeatureEditClickListener(FeatureEditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    int i = this.mode;
    if (i == 0) {
      // The delete is tracked before the fragment's listener removes the feature. getActivity must
      // not return null here, so the fragment has to be attached.
      AnalyticsTracker.sendEventAction(this.fragment.getActivity().getApplication(),
          ActivityCategory.FEATURE_EDIT, AnalyticsAction.DELETE_FEATURE);
      this.fragment.listener.onDeleteFeature();
    } else {
      this.fragment.onAction();
    }
  }

  /**
   * Any nonzero mode routes clicks to onAction.
   */
  public FeatureEditClickListener(FeatureEditFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }
}
