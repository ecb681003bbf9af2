/*
 * Click handler on the feature details screen that logs a VIEW_MAP_DETAILS analytics event, then
 * starts the map details screen for the fragment's mapId using the intent from
 * MapDetailsFragment.createIntent.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.mymaps.activities.mapdetails.MapDetailsActivity;

final class ViewDetailsClickListener implements View.OnClickListener {
    private final FeatureDetailsFragment fragment;

    public ViewDetailsClickListener(FeatureDetailsFragment featureDetailsFragment) {
        this.fragment = featureDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.sendEventAction(this.fragment.getActivity().getApplication(), ActivityCategory.FEATURE_DETAILS, AnalyticsAction.VIEW_MAP_DETAILS);
        // Both locals refer to the same fragment; one starts the activity and the other supplies
        // mapId.
        BaseFragment fragment = this.fragment;
        FeatureDetailsFragment featureDetailsFragment = this.fragment;
        // Touches MapDetailsActivity so that its static state is initialized before the intent is built.
        int marker = MapDetailsActivity.DEFAULT_ID;
        fragment.startActivity(MapDetailsFragment.createIntent(fragment.getActivity(), featureDetailsFragment.mapId));
    }
}
