/*
 * Lets the user rename a layer. onCreate looks up the layer from the id extra and binds the field,
 * onResume fills the field, onPause and saved state keep the typed text, and the save action
 * writes the trimmed title back through Layer.updateLayer and finishes. Back and up go through
 * onBackPressed, which shows an InfoDialogFragment when the trimmed text differs from the stored
 * title; confirming that dialog calls onConfirm, which leaves without checking again.
 */
package com.google.android.apps.mymaps.activities.layerinfoedit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.android.apps.mymaps.R;

import unnamed.AnalyticsTracker;
import unnamed.BaseDrawerActivity;
import unnamed.InfoDialogCallback;
import unnamed.InfoDialogFragment;
import unnamed.Layer;
import unnamed.ScreenName;

public class LayerInfoEditActivity extends BaseDrawerActivity implements InfoDialogCallback {

    private static final String simpleName = LayerInfoEditActivity.class.getSimpleName();
    /**
     * Both keys are built from the class's simple name, giving for example
     * "LayerInfoEditActivity.layerId".
     */
    public static final String EXTRA_LAYER_ID = simpleName + ".layerId";
    private static final String TITLE_TEXT_KEY = simpleName + ".titleText";

    private Layer layer;
    private EditText editText;
    private String savedText;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra gives -1, and whatever the lookup returns is kept; the later methods
        // read layer.title directly, so they need a layer for this id.
        final long layerId = intent.getLongExtra(EXTRA_LAYER_ID, -1);
        layer = mapStore.getLayer(layerId);
        // savedText is non-null only after a pause or recreation from saved state, and then it wins
        // over the stored title in onResume.
        if (savedInstanceState != null) {
            savedText = savedInstanceState.getString(TITLE_TEXT_KEY);
        }
        setContentView(R.layout.activity_layer_info_edit);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.layer_info_title);
        setTitle(R.string.layer_info_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        editText = (EditText) findViewById(R.id.edit_text);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_save_title_only, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // When the trimmed text equals the stored title, no update is sent, but the screen
            // still finishes.
            if (hasChanges()) {
                // Trimming saves "  Roads " as "Roads", and whitespace-only input becomes empty,
                // which is then replaced by the unnamed-layer string.
                String newTitle = getText().trim();
                //required field
                layer.title = newTitle.isEmpty() ? getString(R.string.unnamed_layer) : newTitle;
                Layer.updateLayer(this, layer, getAccountName(), true);
            }
            // finish() is used rather than onBackPressed so the unsaved-changes dialog is not
            // shown after a save.
            finish();

            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            // Up uses the same unsaved-changes check as the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        editText.setText(savedText == null ? layer.title : savedText);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Kept so that the next onResume puts back the text as the user left it.
        savedText = getText();
    }

    @Override
    public void onBackPressed()
    {
        // Only trimmed text is compared, so with title "Roads" a field holding "Roads " counts as
        // unchanged and back leaves without the dialog.
        if (hasChanges()) {
            new InfoDialogFragment().show(getSupportFragmentManager(), InfoDialogFragment.TAG);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfirm()
    {
        // Calls the base back handling directly, skipping this class's override, so confirming the
        // dialog cannot show it again.
        super.onBackPressed();
    }

    private String getText()
    {
        return editText.getEditableText().toString();
    }

    private boolean hasChanges()
    {
        return !layer.title.equals(getText().trim());
    }

    @Override
    public void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The untrimmed text is stored so that the field comes back exactly as it was typed.
        outState.putString(TITLE_TEXT_KEY, getText());
    }

    @Override
    protected void onStart() {
        super.onStart();
        //Analytics
        AnalyticsTracker.sendScreenView(getApplication(), ScreenName.LAYER_INFO_EDIT);
    }
}
