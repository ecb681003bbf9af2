/*
 * Handles a click on the trailing legend row. The holder's controller must be a MapInfoPresenter.
 * The map is fetched again by the fragment's mapId. If it is gone, the activity's
 * onCurrentMapDeleted is called; otherwise a MapTypeDialogFragment is shown with the map's sharing
 * status and the fragment.
 */
package unnamed;

import android.view.View;

final class OpenInfoClickListener implements View.OnClickListener {
    final AddLayerHolder holder;

    public OpenInfoClickListener(AddLayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        MapInfoPresenter presenter = (MapInfoPresenter) this.holder.legendController;
        MapDetailsFragment fragment = presenter.fragment;
        MyMap map = fragment.dataManager.getMap(fragment.mapId);
        if (map == null) {
            presenter.fragment.activity.onCurrentMapDeleted(true);
        } else {
            MapTypeDialogFragment.newInstance(map.sharingStatus, presenter.fragment).show(presenter.fragment.activity.getFragmentManager(), MapTypeDialogFragment.TAG);
        }
    }
}
