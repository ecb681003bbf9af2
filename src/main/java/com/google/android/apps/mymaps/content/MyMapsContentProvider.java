/*
 * Exposes a SQLite database of maps, layers, features, my_maps_locations and columns tables
 * through Android's ContentProvider interface. Each call first turns its URI into a numeric type
 * through the UriMatcher built in the constructor and UriTypeTable. Odd types address a whole
 * table, and even types address a single row named by a trailing id. onCreate must open the shared
 * database before any other call. Each write runs in a transaction and then notifies observers of
 * the URI, which query registers on the cursors it returns.
 */
package com.google.android.apps.mymaps.content;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import unnamed.ColumnsContract;
import unnamed.FeaturesContract;
import unnamed.LayersContract;
import unnamed.MapsContract;
import unnamed.MapsDatabaseHelper;
import unnamed.UriTypeTable;
import unnamed.MyMapsLocationsContract;
import unnamed.CacheCleaner;

public class MyMapsContentProvider extends ContentProvider {
  public static final int NO_MATCH = 0;
  private static final String TAG = MyMapsContentProvider.class.getSimpleName();
  /**
   * Built once in the constructor and only read afterwards; its match codes 0 to 9 index into
   * UriTypeTable.types().
   */
  private final UriMatcher uriMatcher;
  /**
   * Opened in onCreate and shared by every method; it stays null if opening failed, and later
   * calls depend on it being set.
   */
  private SQLiteDatabase database;

  /**
   * Registers ten paths under one authority: a bare table name and a "#" form that matches only a
   * numeric trailing id, for each of the five tables.
   */
  public MyMapsContentProvider() {
    this.uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    this.uriMatcher.addURI("com.google.android.apps.m4b.provider", "maps", 0);
    this.uriMatcher.addURI("com.google.android.apps.m4b.provider", "maps/#", 1);
    this.uriMatcher.addURI("com.google.android.apps.m4b.provider", "layers", 2);
    this.uriMatcher.addURI("com.google.android.apps.m4b.provider", "layers/#", 3);
    this.uriMatcher.addURI("com.google.android.apps.m4b.provider", "features", 4);
    this.uriMatcher.addURI("com.google.android.apps.m4b.provider", "features/#", 5);
    this.uriMatcher.addURI("com.google.android.apps.m4b.provider", "my_maps_locations", 6);
    this.uriMatcher.addURI("com.google.android.apps.m4b.provider", "my_maps_locations/#", 7);
    this.uriMatcher.addURI("com.google.android.apps.m4b.provider", "columns", 8);
    this.uriMatcher.addURI("com.google.android.apps.m4b.provider", "columns/#", 9);
  }

  /**
   * Inserts one row into the table chosen by the odd uri type and returns the content URI of the
   * new row; for example, a map stored with id 5 yields MapsContract.CONTENT_URI with "/5"
   * appended. Callers own the surrounding transaction. Item types and unknown types throw
   * IllegalArgumentException.
   */
  private final Uri insertRow(Uri uri, int uriType, ContentValues values) {
    switch (uriType) {
      case 1:
        // Passing "_id" as the null-column hack lets an empty ContentValues still insert a row
        // instead of failing.
        long mapId = this.database.insert("maps", "_id", values);
        // SQLiteDatabase.insert reports failure as -1 rather than throwing, so the negative id is
        // turned into an SQLException here; that makes an enclosing transaction end without
        // success.
        if (mapId < 0) {
          String valueOf = String.valueOf(uri);
          // Each builder capacity equals the length of its fixed message prefix: "Failed to insert
          // a map " is 23 characters, so the buffer needs no resizing.
          throw new SQLException(new StringBuilder(valueOf.length() + 23)
              .append("Failed to insert a map ")
              .append(valueOf)
              .toString());
        }
        return ContentUris.appendId(MapsContract.CONTENT_URI.buildUpon(), mapId).build();
      case 3:
        long layerId = this.database.insert("layers", "_id", values);
        if (layerId < 0) {
          String valueOf2 = String.valueOf(uri);
          throw new SQLException(new StringBuilder(valueOf2.length() + 25)
              .append("Failed to insert a layer ")
              .append(valueOf2)
              .toString());
        }
        return ContentUris.appendId(LayersContract.CONTENT_URI.buildUpon(), layerId).build();
      case 5:
        long featureId = this.database.insert("features", "_id", values);
        if (featureId < 0) {
          String valueOf3 = String.valueOf(uri);
          throw new SQLException(new StringBuilder(valueOf3.length() + 27)
              .append("Failed to insert a feature ")
              .append(valueOf3)
              .toString());
        }
        return ContentUris.appendId(FeaturesContract.CONTENT_URI.buildUpon(), featureId).build();
      case 7:
        long myMapsLocationId = this.database.insert("my_maps_locations", "_id", values);
        if (myMapsLocationId < 0) {
          String valueOf4 = String.valueOf(uri);
          throw new SQLException(new StringBuilder(valueOf4.length() + 36)
              .append("Failed to insert a my maps location ")
              .append(valueOf4)
              .toString());
        }
        return ContentUris
            .appendId(MyMapsLocationsContract.CONTENT_URI.buildUpon(), myMapsLocationId).build();
      case 9:
        long columnId = this.database.insert("columns", "_id", values);
        if (columnId < 0) {
          String valueOf5 = String.valueOf(uri);
          throw new SQLException(new StringBuilder(valueOf5.length() + 26)
              .append("Failed to insert a column ")
              .append(valueOf5)
              .toString());
        }
        return ContentUris.appendId(ColumnsContract.CONTENT_URI.buildUpon(), columnId).build();
      default:
        String valueOf6 = String.valueOf(uri);
        throw new IllegalArgumentException(new StringBuilder(valueOf6.length() + 12)
            .append("Unknown url ")
            .append(valueOf6)
            .toString());

    }
  }

  // Translates the UriMatcher code into the 1-based uri type used by the switches below. An
  // unknown URI stays -1, which each switch rejects in its default branch.
  private final int getUriType(Uri uri) {
    int code = this.uriMatcher.match(uri);
    return code == UriMatcher.NO_MATCH ? -1 : UriTypeTable.types()[code];
  }

  @Override
  public final ContentProviderResult[] applyBatch(ArrayList list)
      throws OperationApplicationException {
    // Each operation receives the results array and its own index, so it can refer back to ids
    // produced by earlier operations in the same batch.
    ContentProviderResult[] results = new ContentProviderResult[list.size()];
    // The operations call back into insert, update or delete, which open nested transactions
    // inside this one. If any of them throws, the exception skips setTransactionSuccessful, and
    // endTransaction rolls back the whole batch. Their change notifications fire before this outer
    // transaction commits.
    this.database.beginTransaction();
    try {
      for (int i = 0; i < list.size(); i++) {
        results[i] = ((ContentProviderOperation) list.get(i)).apply(this, results, i);
      }
      this.database.setTransactionSuccessful();
      return results;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public final int bulkInsert(Uri uri, ContentValues[] bulkValues) {
    // Inserts every element in one transaction, so a failure on any row rolls back all earlier
    // rows. In that case no notification is sent.
    int uriType;
    try {
      this.database.beginTransaction();
      uriType = getUriType(uri);
      for (int i = 0; i < bulkValues.length; i++) {
        ContentValues values = bulkValues[i];
        // A null element is stored as an empty row rather than skipped, so the returned count
        // always equals the array length.
        if (values == null) {
          values = new ContentValues();
        }
        insertRow(uri, uriType, values);
      }
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    // One notification covers the whole batch instead of one per row.
    getContext().getContentResolver().notifyChange(uri, null, false);
    return bulkValues.length;
  }

  @Override
  public final int delete(Uri uri, String selection, String[] selectionArgs) {
    // Only collection types are accepted, so an item URI such as "maps/3" throws here. To delete
    // one row, pass a selection on the collection URI instead.
    int uriType = getUriType(uri);
    String table;
    boolean performVacuum = false;
    switch (uriType) {
      case 1:
        table = "maps";
        // Only deleting from maps schedules a VACUUM to shrink the database file.
        performVacuum = true;
        break;
      case 3:
        table = "layers";
        break;
      case 5:
        table = "features";
        break;
      case 7:
        table = "my_maps_locations";
        break;
      case 9:
        table = "columns";
        break;
      default:
        String valueOf = String.valueOf(uri);
        throw new IllegalArgumentException(new StringBuilder(valueOf.length() + 12)
            .append("Unknown url ")
            .append(valueOf)
            .toString());
    }
    Log.w(TAG, table.length() != 0 ? "Deleting table ".concat(table) : new String("Deleting table "));
    int count;
    try {
      this.database.beginTransaction();
      count = this.database.delete(table, selection, selectionArgs);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    // Observers are notified after the transaction has ended, so a re-query sees the committed
    // state.
    getContext().getContentResolver().notifyChange(uri, null, false);
    if (performVacuum) {
      // VACUUM runs only after endTransaction, because SQLite rejects VACUUM inside an open
      // transaction.
      this.database.execSQL("VACUUM");
    }
    return count;
  }

  @Override
  public final String getType(Uri uri) {
    // Odd types map to the "dir" MIME type for a collection and even types to the "item" MIME type
    // for one row, matching how query and update treat the same types.
    switch (getUriType(uri)) {
      case 1:
        return "vnd.android.cursor.dir/vnd.google.map";
      case 2:
        return "vnd.android.cursor.item/vnd.google.map";
      case 3:
        return "vnd.android.cursor.dir/vnd.google.layer";
      case 4:
        return "vnd.android.cursor.item/vnd.google.layer";
      case 5:
        return "vnd.android.cursor.dir/vnd.google.feature";
      case 6:
        return "vnd.android.cursor.item/vnd.google.feature";
      case 7:
        return "vnd.android.cursor.dir/vnd.google.location";
      case 8:
        return "vnd.android.cursor.item/vnd.google.location";
      case 9:
        return "vnd.android.cursor.dir/vnd.google.column";
      case 10:
        return "vnd.android.cursor.item/vnd.google.column";
      default:
        String valueOf = String.valueOf(uri);
        throw new IllegalArgumentException(new StringBuilder(valueOf.length() + 12)
            .append("Unknown url ")
            .append(valueOf)
            .toString());

    }
  }

  @Override
  public final Uri insert(Uri uri, ContentValues values) {
    // A null values argument becomes an empty row, which insertRow can still store thanks to its
    // "_id" null-column hack.
    if (values == null) {
      values = new ContentValues();
    }
    Uri rowUri;
    try {
      this.database.beginTransaction();
      // The uri type is resolved inside the transaction; an unknown URI throws there, and the
      // finally block still closes the transaction.
      rowUri = insertRow(uri, getUriType(uri), values);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    getContext().getContentResolver().notifyChange(uri, null, false);
    return rowUri;
  }

  @Override
  public final boolean onCreate() {
    Context context = getContext();
    // The cache is cleared only when the database file is missing, so it starts empty together
    // with the freshly created database.
    if (context != null && !context.getDatabasePath("mymaps.db").exists()) {
      CacheCleaner.clearAppCache(context);
    }
    MapsDatabaseHelper dbHelper = new MapsDatabaseHelper(context);
    try {
      // getWritableDatabase creates or upgrades the schema through the helper. A SQLiteException
      // is logged, leaves database null, and makes onCreate return false.
      this.database = dbHelper.getWritableDatabase();
    } catch (SQLiteException e) {
      Log.e(TAG, "Unable to open database for writing.", e);
    }
    if (this.database != null) {
      return true;
    }
    return false;
  }

  @Override
  public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    String sort;
    SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
    // Collection types get a default sort when the caller gives none: maps by _id, layers and
    // features by display_order, locations by time, columns unsorted. Item types restrict to the
    // parsed id and never sort.
    switch (getUriType(uri)) {
      case 1:
        builder.setTables("maps");
        sort = sortOrder == null ? "_id" : sortOrder;
        break;
      case 2:
        builder.setTables("maps");
        // appendWhere adds the id clause to the builder's WHERE, and the builder ANDs it with the
        // caller's selection. So a caller can narrow a single-row query but cannot widen it.
        builder.appendWhere(
            new StringBuilder(24).append("_id=").append(ContentUris.parseId(uri)).toString());
        sort = null;
        break;
      case 3:
        builder.setTables("layers");
        sort = sortOrder == null ? "display_order" : sortOrder;
        break;
      case 4:
        builder.setTables("layers");
        builder.appendWhere(
            new StringBuilder(24).append("_id=").append(ContentUris.parseId(uri)).toString());
        sort = null;
        break;
      case 5:
        builder.setTables("features");
        sort = sortOrder == null ? "display_order" : sortOrder;
        break;
      case 6:
        builder.setTables("features");
        builder.appendWhere(
            new StringBuilder(24).append("_id=").append(ContentUris.parseId(uri)).toString());
        sort = null;
        break;
      case 7:
        builder.setTables("my_maps_locations");
        sort = sortOrder == null ? "time" : sortOrder;
        break;
      case 8:
        builder.setTables("my_maps_locations");
        builder.appendWhere(
            new StringBuilder(24).append("_id=").append(ContentUris.parseId(uri)).toString());
        sort = null;
        break;
      case 9:
        builder.setTables("columns");
        sort = null;
        break;
      case 10:
        builder.setTables("columns");
        builder.appendWhere(
            new StringBuilder(24).append("_id=").append(ContentUris.parseId(uri)).toString());
        sort = null;
        break;
      default:
        String valueOf = String.valueOf(uri);
        throw new IllegalArgumentException(new StringBuilder(valueOf.length() + 12)
            .append("Unknown url ")
            .append(valueOf)
            .toString());

    }
    Cursor cursor =
        builder.query(this.database, projection, selection, selectionArgs, null, null, sort);
    // Registering the request URI lets the cursor observe the notifyChange calls that insert,
    // update and delete send for the same URI.
    cursor.setNotificationUri(getContext().getContentResolver(), uri);
    return cursor;
  }

  @Override
  public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    String table;
    int count;
    long id;
    int uriType = getUriType(uri);
    // Collection types update whatever the caller's selection matches. Item types first restrict
    // the update to the id parsed from the URI.
    switch (uriType) {
      case 1:
        table = "maps";
        break;
      case 2:
        id = ContentUris.parseId(uri);
        String idClause = new StringBuilder(24).append("_id=").append(id).toString();
        // With no caller selection, the id clause alone is used; for example, "maps/42" gives
        // "_id=42".
        if (TextUtils.isEmpty(selection)) {
          selection = idClause;
          table = "maps";
          break;
        }
        // The capacity adds 7 for " AND (" and ")". For id 42 and selection "name=?", the result
        // is "_id=42 AND (name=?)". The parentheses keep an OR inside the caller's selection from
        // matching rows with other ids.
        selection = new StringBuilder(
          ((String.valueOf(idClause).length() + 7) + String.valueOf(selection).length())).append(
          idClause).append(" AND (").append(selection).append(")").toString();
        table = "maps";
        break;
      case 3:
        table = "layers";
        break;
      case 4:
        id = ContentUris.parseId(uri);
        String valueOf = String.valueOf(new StringBuilder(24).append("_id=").append(id).toString());
        if (TextUtils.isEmpty(selection)) {
          selection = valueOf;
          table = "layers";
          break;
        }
        selection = new StringBuilder(
          ((String.valueOf(valueOf).length() + 7) + String.valueOf(selection).length())).append(
          valueOf).append(" AND (").append(selection).append(")").toString();
        table = "layers";
        break;
      case 5:
        table = "features";
        break;
      case 6:
        id = ContentUris.parseId(uri);
        String valueOf2 = String.valueOf(new StringBuilder(24).append("_id=").append(id).toString());
        if (TextUtils.isEmpty(selection)) {
          selection = valueOf2;
          table = "features";
          break;
        }
        selection = new StringBuilder(
          ((String.valueOf(valueOf2).length() + 7) + String.valueOf(selection).length())).append(
          valueOf2).append(" AND (").append(selection).append(")").toString();
        table = "features";
        break;
      case 7:
        table = "my_maps_locations";
        break;
      case 8:
        id = ContentUris.parseId(uri);
        String valueOf3 = String.valueOf(new StringBuilder(24).append("_id=").append(id).toString());
        if (TextUtils.isEmpty(selection)) {
          selection = valueOf3;
          table = "my_maps_locations";
          break;
        }
        selection = new StringBuilder(
          ((String.valueOf(valueOf3).length() + 7) + String.valueOf(selection).length())).append(
          valueOf3).append(" AND (").append(selection).append(")").toString();
        table = "my_maps_locations";
        break;
      case 9:
        table = "columns";
        break;
      case 10:
        id = ContentUris.parseId(uri);
        String valueOf4 = String.valueOf(new StringBuilder(24).append("_id=").append(id).toString());
        if (TextUtils.isEmpty(selection)) {
          selection = valueOf4;
          table = "columns";
          break;
        }
        selection = new StringBuilder(
          ((String.valueOf(valueOf4).length() + 7) + String.valueOf(selection).length())).append(
          valueOf4).append(" AND (").append(selection).append(")").toString();
        table = "columns";
        break;
      default:
        String valueOf5 = String.valueOf(uri);
        throw new IllegalArgumentException(new StringBuilder(valueOf5.length() + 12)
            .append("Unknown url ")
            .append(valueOf5)
            .toString());
    }
    try {
      this.database.beginTransaction();
      // The returned count is the number of rows SQLite changed. Observers are notified whether or
      // not it is zero.
      count = this.database.update(table, values, selection, selectionArgs);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    getContext().getContentResolver().notifyChange(uri, null, false);
    return count;
  }
}
