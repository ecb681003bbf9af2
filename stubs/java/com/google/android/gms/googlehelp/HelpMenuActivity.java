// Stand-in for the help library's help screen: a plain list of the menu entries the app hands over,
// each starting its intent when tapped.
package com.google.android.gms.googlehelp;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class HelpMenuActivity extends ListActivity {
  /** The entries: intents, each with its title as Intent.EXTRA_TITLE. */
  public static final String EXTRA_ENTRIES = "com.google.android.gms.googlehelp.entries";

  private List<Intent> entries;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    entries = getIntent().getParcelableArrayListExtra(EXTRA_ENTRIES);
    List<String> titles = new ArrayList<>();
    for (Intent entry : entries) {
      titles.add(entry.getStringExtra(Intent.EXTRA_TITLE));
    }
    setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
  }

  @Override
  protected void onListItemClick(ListView list, View row, int position, long id) {
    try {
      startActivity(entries.get(position));
    } catch (ActivityNotFoundException e) {
      // No app to show this entry.
    }
  }
}
