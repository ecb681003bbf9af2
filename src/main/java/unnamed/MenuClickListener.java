package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import com.google.android.apps.mymaps.activities.styletypeedit.StyleTypeEditActivity;

/**
 * Mode 0 (the style summary) opens the style type editor for result 3. Mode 1 (the overflow
 * button) opens the layer menu. Both act only on an editable map; the listener must be a
 * MapInfoPresenter or the cast fails.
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
        if (mode == 0) {
            Intent intent = new Intent(fragment.activity, StyleTypeEditActivity.class);
            intent.putExtra(StyleTypeEditActivity.LAYER_ID_EXTRA, featureId);
            fragment.startActivityForResult(intent, 3);
            return;
        }

        final PopupMenu menu = new PopupMenu(fragment.activity, view);
        menu.getMenuInflater().inflate(R.menu.layer_options, menu.getMenu());
        menu.setOnMenuItemClickListener(new LayerMenuListener(presenter, featureId));
        menu.show();
    }
}
