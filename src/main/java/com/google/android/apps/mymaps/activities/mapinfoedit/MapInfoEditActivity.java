/*
 * Edits a map's title and description, which are stored in the map's description and creator
 * fields. createIntent builds the launch intent; onCreate loads the map and can move focus to the
 * description field. onResume fills both fields from either the kept text or the map, and onPause
 * and saved state keep what was typed. The save action writes each changed field, trimmed, through
 * MyMap.update and finishes; back shows an InfoDialogFragment when either field differs, and
 * onConfirm leaves without checking again.
 */
package com.google.android.apps.mymaps.activities.mapinfoedit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.android.apps.mymaps.R;

import unnamed.AnalyticsTracker;
import unnamed.BaseDrawerActivity;
import unnamed.DeleteMapClickListener;
import unnamed.InfoDialogCallback;
import unnamed.InfoDialogFragment;
import unnamed.MyMap;
import unnamed.ScreenName;

public class MapInfoEditActivity extends BaseDrawerActivity implements InfoDialogCallback {

    private static final String simpleName = MapInfoEditActivity.class.getSimpleName();
    private static final String EXTRA_MAP_ID = simpleName + ".mapId";
    private static final String EXTRA_FOCUS_ON_DESCRIPTION = simpleName + ".focusOnDescription";
    private static final String TITLE_TEXT_KEY = simpleName + ".titleText";
    private static final String DESCRIPTION_TEXT_KEY = simpleName + ".descriptionText";

    public MyMap map;
    private EditText titleEditText;
    private EditText descriptionEditText;
    private boolean focusOnDescription;
    private String savedTitle;
    private String savedDescription;

    /**
     * The extra keys are private, so other classes set these extras only through this method.
     */
    public static Intent createIntent(final Context context, final long mapId, final boolean focusOnDescription)
    {
        Intent intent = new Intent(context, MapInfoEditActivity.class);
        intent.putExtra(EXTRA_MAP_ID, mapId);
        intent.putExtra(EXTRA_FOCUS_ON_DESCRIPTION, focusOnDescription);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Retrieve input
        Intent intent = getIntent();
        // A missing extra gives -1; a null map is handled on save and on resume.
        final long mapId = intent.getLongExtra(EXTRA_MAP_ID, -1);
        map = mapStore.getMap(mapId);
        focusOnDescription = intent.getBooleanExtra(EXTRA_FOCUS_ON_DESCRIPTION, false);
        if (savedInstanceState != null) {
            savedTitle = savedInstanceState.getString(TITLE_TEXT_KEY);
            savedDescription = savedInstanceState.getString(DESCRIPTION_TEXT_KEY);
        }
        //Load layout
        setContentView(R.layout.activity_map_info_edit);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.map_info_edit_title);
        setTitle(R.string.map_info_edit_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        titleEditText = (EditText) findViewById(R.id.title_edit);
        descriptionEditText = (EditText) findViewById(R.id.description_edit);
        // Only moves the cursor; both fields are still filled in onResume.
        if (focusOnDescription) {
            descriptionEditText.requestFocus();
        }
        findViewById(R.id.delete).setOnClickListener(new DeleteMapClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_save_only, menu);
        return true;
    }

    private String getTitleText()
    {
        return titleEditText.getEditableText().toString();
    }

    private String getDescriptionText()
    {
        return descriptionEditText.getEditableText().toString();
    }

    private boolean titleChanged() {
        // Compares the trimmed field with the stored value, so a stored "Trip" and a field holding
        // " Trip " count as unchanged.
        return !map.description.equals(getTitleText().trim());
    }

    private boolean descriptionChanged() {
        return !map.creator.equals(getDescriptionText().trim());
    }

    /**
     * Used both to decide whether save writes anything and whether back shows the dialog.
     */
    private boolean hasUnsavedChanges()
    {
        return titleChanged() || descriptionChanged();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            if (map == null) {
                // With no map there is nothing to update, so the screen is treated as deleted and
                // then still finishes.
                onCurrentMapDeleted(true);
            } else if (hasUnsavedChanges()) {
                // Each field is written only when it changed, so an unchanged field keeps its
                // stored value exactly.
                if (titleChanged()) {
                    String newTitle = getTitleText().trim();
                    //required field
                    map.description = newTitle.isEmpty() ? getString(R.string.unnamed_map) : newTitle;
                }
                if (descriptionChanged()) {
                    // Unlike the title, an empty description is stored as it is.
                    map.creator = getDescriptionText().trim();
                }
                MyMap.update(this, map, getAccountName(), true);
            }
            // finish() is used rather than onBackPressed so that the unsaved-changes dialog is not
            // shown after a save.
            finish();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (map == null) {
            // Handles a map that was removed or never found before its fields are read.
            onCurrentMapDeleted(true);
        } else {
            // Saved values are non-null only after a pause or recreation, and then they replace the
            // stored ones.
            titleEditText.setText(savedTitle == null ? map.description : savedTitle);
            descriptionEditText.setText(savedDescription == null ? map.creator : savedDescription);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Kept so that the next onResume puts back the fields as the user left them.
        savedTitle = getTitleText();
        savedDescription = getDescriptionText();
    }

    @Override
    public void onBackPressed()
    {
        if (hasUnsavedChanges()) {
            new InfoDialogFragment().show(getSupportFragmentManager(), InfoDialogFragment.TAG);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfirm()
    {
        // Calls the base back handling directly so that confirming the dialog does not show it
        // again.
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The untrimmed text is stored so that both fields come back exactly as they were typed.
        outState.putString(TITLE_TEXT_KEY, getTitleText());
        outState.putString(DESCRIPTION_TEXT_KEY, getDescriptionText());
    }

    @Override
    protected void onStart() {
        super.onStart();
        //Analytics
        AnalyticsTracker.sendScreenView(getApplication(), ScreenName.MAP_INFO_EDIT);
    }
}
