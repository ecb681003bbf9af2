/*
 * Tests the content provider through the ContentResolver, the way other components reach it. The
 * first test inserts a map and a layer that points at it, reads both back, renames the map and
 * deletes both. It then checks the change notifications and the item MIME type. The second test
 * checks that an unknown path and an insert on a single-row URI are both refused with
 * IllegalArgumentException.
 */
package com.google.android.apps.mymaps.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.LayersContract;
import unnamed.MapsContract;

@RunWith(RobolectricTestRunner.class)
public class MyMapsContentProviderTest {

  @Test
  public void storesMapsAndLayersThroughTheResolver() {
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    final List<Uri> changes = new ArrayList<>();
    // notifyForDescendants is true, so changes reported on row URIs under the maps URI are
    // recorded as well.
    resolver.registerContentObserver(MapsContract.CONTENT_URI, true,
        new ContentObserver(new Handler(Looper.getMainLooper())) {
          @Override
          public void onChange(boolean selfChange, Uri uri) {
            changes.add(uri);
          }
        });

    ContentValues map = new ContentValues();
    map.put("title", "Trails");
    map.put("my_maps_id", "server-1");
    Uri mapUri = resolver.insert(MapsContract.CONTENT_URI, map);
    // The returned URI ends in the new row id; that id links the layer to the map below.
    long mapId = ContentUris.parseId(mapUri);
    ContentValues layer = new ContentValues();
    layer.put("map_id", mapId);
    layer.put("title", "Layer 1");
    layer.put("display_order", 0);
    Uri layerUri = resolver.insert(LayersContract.CONTENT_URI, layer);

    try (Cursor c = resolver.query(mapUri, new String[] {"title", "my_maps_id"}, null, null, null)) {
      assertTrue(c.moveToFirst());
      assertEquals("Trails", c.getString(0));
      assertEquals("server-1", c.getString(1));
    }
    // Layers are found through a map_id selection, so the _id read here must equal the id at the
    // end of the insert's result URI.
    try (Cursor c = resolver.query(LayersContract.CONTENT_URI, new String[] {"_id", "title"},
        "map_id=?", new String[] {Long.toString(mapId)}, null)) {
      assertTrue(c.moveToFirst());
      assertEquals(ContentUris.parseId(layerUri), c.getLong(0));
      assertEquals("Layer 1", c.getString(1));
    }

    ContentValues rename = new ContentValues();
    rename.put("title", "Walks");
    // An update on a row URI with no selection changes exactly the one row that the URI names.
    assertEquals(1, resolver.update(mapUri, rename, null, null));
    try (Cursor c = resolver.query(mapUri, new String[] {"title"}, null, null, null)) {
      assertTrue(c.moveToFirst());
      assertEquals("Walks", c.getString(0));
    }

    // Each delete goes through a selection on the table URI and reports one affected row.
    assertEquals(1, resolver.delete(LayersContract.CONTENT_URI, "map_id=?",
        new String[] {Long.toString(mapId)}));
    assertEquals(1, resolver.delete(MapsContract.CONTENT_URI, "_id=?",
        new String[] {Long.toString(mapId)}));
    try (Cursor c = resolver.query(MapsContract.CONTENT_URI, null, null, null, null)) {
      assertEquals(0, c.getCount());
    }
    // Observer callbacks are posted to the main-looper handler, so they are only recorded after
    // idling.
    ShadowLooper.idleMainLooper();
    // Inserting, renaming and deleting the map each notify, so at least three changes are
    // expected; more are allowed.
    assertTrue(changes.size() >= 3);
    assertEquals("vnd.android.cursor.item/vnd.google.layer", resolver.getType(layerUri));
  }

  @Test
  public void rejectsUnknownUrisAndSingleRowInserts() {
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    Uri unknown = Uri.parse("content://com.google.android.apps.m4b.provider/unknown");
    assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
    Uri mapRow = ContentUris.withAppendedId(MapsContract.CONTENT_URI, 3);
    // Inserts must target the table URI; the same URI with an appended id such as /3 is rejected.
    assertThrows(IllegalArgumentException.class, () -> resolver.insert(mapRow, new ContentValues()));
  }
}
