package unnamed;

import android.view.View;
import android.widget.PopupMenu;

/**
 * Mode 0 (the title view) ignores clicks. Mode 1 (the overflow button) opens the layer menu; the
 * listener must be a MapInfoPresenter or the cast fails.
 */
final class MenuClickListener implements View.OnClickListener {
    final FeatureRowHolder holder;
    private int mode;

    public MenuClickListener(FeatureRowHolder holder) {
        this.holder = holder;
    }

    public MenuClickListener(FeatureRowHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                return;
        }
        final FeatureRowHolder holder = this.holder;
        final LayerVisibilityListener listener = holder.legendController;
        final long featureId = holder.featureId;

        MapInfoPresenter presenter = (MapInfoPresenter) listener;
        MapDetailsFragment fragment = presenter.fragment;
        // Editability is checked again at click time, so a map that is no longer editable shows no
        // menu.
        if (!DistanceFormatter.isEditableMyMap(fragment.map)) {
            return;
        }

        final PopupMenu menu = new PopupMenu(fragment.activity, view);
        menu.getMenuInflater().inflate(R.menu.layer_options, menu.getMenu());
        menu.setOnMenuItemClickListener(new LayerMenuListener(presenter, featureId));
        menu.show();
    }
}
