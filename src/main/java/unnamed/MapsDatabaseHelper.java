/*
 * Opens the local mymaps.db SQLite database at schema version 12 and defines its five tables.
 * layers, my_maps_locations and columns each carry a map_id column, and features carries a
 * layer_id column. These are all plain integers with no declared foreign keys. onUpgrade keeps
 * stored rows only on the step from 11 to 12, and otherwise rebuilds every table from scratch.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.apps.mymaps.content.MyMapsContentProvider;

public final class MapsDatabaseHelper extends SQLiteOpenHelper {
    public MapsDatabaseHelper(Context context) {
        // Raising this version number makes SQLiteOpenHelper call onUpgrade the next time an older
        // database is opened.
        super(context, "mymaps.db", null, 12);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // The maps table here already has the type column, matching what the 11 to 12 upgrade
        // adds.
        sQLiteDatabase.execSQL("CREATE TABLE maps (_id INTEGER PRIMARY KEY AUTOINCREMENT, my_maps_id TEXT, title TEXT, description TEXT, creator TEXT, create_time INTEGER, modifier TEXT, last_modified_time INTEGER, viewed_by_me INTEGER, thumbnail_url TEXT, editable INTEGER, shareable INTEGER, type INTEGER, map_type INTEGER, sharing_status INTEGER, cosmo_id TEXT, changestamp INTEGER, is_public INTEGER, is_removed INTEGER, hidden INTEGER, trashed INTEGER, starred INTEGER, icon_set_version INTEGER, bounding_box_east INTEGER, bounding_box_west INTEGER, bounding_box_north INTEGER, bounding_box_south INTEGER);");
        sQLiteDatabase.execSQL("CREATE TABLE layers (_id INTEGER PRIMARY KEY AUTOINCREMENT, my_maps_layer_id TEXT, map_id INTEGER, display_order INTEGER, title TEXT, creator TEXT, create_time INTEGER, modifier TEXT, last_modified_time INTEGER, type INTEGER, user_columns BLOB, column_mapping BLOB, layer_style BLOB, visible INTEGER);");
        sQLiteDatabase.execSQL("CREATE TABLE features (_id INTEGER PRIMARY KEY AUTOINCREMENT, my_maps_feature_id TEXT, layer_id INTEGER, display_order INTEGER, geometry BLOB, attributes BLOB, feature_metadata BLOB, route_info BLOB);");
        sQLiteDatabase.execSQL("CREATE TABLE my_maps_locations (_id INTEGER PRIMARY KEY AUTOINCREMENT, map_id INTEGER, latitude INTEGER, longitude INTEGER, time INTEGER, accuracy REAL, altitude REAL, bearing REAL, speed REAL);");
        sQLiteDatabase.execSQL("CREATE TABLE columns (_id INTEGER PRIMARY KEY AUTOINCREMENT, my_maps_column_id TEXT, map_id INTEGER, name TEXT, type INTEGER, system INTEGER);");
        int i = MyMapsContentProvider.NO_MATCH;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        int i3 = MyMapsContentProvider.NO_MATCH;
        // Only this exact pair keeps existing rows; for example, 10 to 12 falls through and drops
        // everything.
        if (i == 11 && i2 == 12) {
            sQLiteDatabase.execSQL("ALTER TABLE maps ADD COLUMN type INTEGER");
            return;
        }
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS maps");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS layers");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS features");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS my_maps_locations");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS columns");
        // Recreating through onCreate keeps new and rebuilt databases on one schema; every stored
        // map, layer, feature, location and column row is lost on this path.
        onCreate(sQLiteDatabase);
    }
}
