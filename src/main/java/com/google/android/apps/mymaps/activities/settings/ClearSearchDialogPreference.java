/*
 * Dialog preference that clears the saved recent search queries of the places suggestion provider
 * once the user confirms; the constructor fills the dialog message with the app name.
 */
package com.google.android.apps.mymaps.activities.settings;

import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.preference.DialogPreference;
import android.provider.SearchRecentSuggestions;
import android.util.AttributeSet;

import com.google.android.apps.mymaps.R;

public class ClearSearchDialogPreference extends DialogPreference {
    private final Context context;

    public ClearSearchDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setDialogMessage(context.getString(R.string.clear_search_dialog_message, context.getString(R.string.my_maps)));
    }

    @Override
    protected final void onDialogClosed(boolean positiveResult) {
        // Only a positive close clears anything, and the authority and mode must match the ones
        // the queries were saved under.
        if (positiveResult)
            new SearchRecentSuggestions(context, "com.google.android.apps.m4b.activities.search.PlacesSuggestionProvider", SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).clearHistory();
    }
}
