/*
 * Opens a map named by the "mid" query parameter of the launch URI. It looks up a stored map with
 * that my_maps_id, inserts an empty map titled with the id when none exists, opens it and
 * finishes. onCreate sends users who have not accepted the terms to TermsActivity with the same
 * URI. onResume opens the map only when the current account is valid; otherwise it launches the
 * account picker, whose result comes back through onActivityResult with request code 1.
 */
package com.google.android.apps.mymaps.activities.publicmap;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.terms.TermsActivity;

import unnamed.BaseDrawerActivity;
import unnamed.MyMap;
import unnamed.AccountHistory;
import unnamed.SharedPrefsStorage;
import unnamed.ViewUtil;

/**
 * Activity that allows a user to view a public map by visiting a URL.
 */
public class OpenPublicMapActivity extends BaseDrawerActivity {
  static {
    OpenPublicMapActivity.class.getSimpleName();
  }

  private final void openMapFromUri(Uri data) {
    String myMapsId = data == null ? null : data.getQueryParameter("mid");
    if (ViewUtil.isNullOrEmpty(myMapsId)) {
      finish();
      return;
    }
    // -1 marks a map not found; insertMap returning -1 is likewise taken as failure.
    long mapId = -1;
    Cursor cursor = null;
    try {
      cursor = mapStore.getMapCursor("my_maps_id=?", new String[] { myMapsId }, null);
      if (cursor.moveToFirst()) {
        // Map exists
        mapId = mapStore.readMap(cursor).rowId;
      }
    } finally {
      // Closed in finally, so the cursor is released even if readMap throws.
      if (cursor != null) {
        cursor.close();
      }
    }

    if (mapId == -1) {
      MyMap newEmptyMap = new MyMap();
      newEmptyMap.title = myMapsId;
      newEmptyMap.description = "";
      mapId = mapStore.insertMap(newEmptyMap);
      if (mapId == -1) {
        finish();
        return;
      }
    }
    openMap(mapId);
    finish();
  }

  @Override
  protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1) {
      if (resultCode == RESULT_OK) {
        accountNameProvider.onAccountChosen(data);
        openMapFromUri(getIntent().getData());
      } else {
        showToast(getString(R.string.restricted_account, getString(R.string.my_maps_package_name)));
        finish();
      }
    }
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    SharedPrefsStorage prefs = new SharedPrefsStorage(this);
    // Calling finish() during onCreate ends the activity without it reaching onResume, so no
    // account check or map open happens.
    if (!prefs.getBoolean("accepted.terms")) {
      Intent termsIntent = new Intent(this, TermsActivity.class);
      termsIntent.setData(getIntent().getData());
      startActivity(termsIntent);
      finish();
    }
  }

  @Override
  protected final void onResume() {
    super.onResume();

    if (!accountNameProvider.isCurrentAccountValid()) {
      AccountHistory.launchAccountPicker(this);
    } else {
      openMapFromUri(getIntent().getData());
    }
  }
}
