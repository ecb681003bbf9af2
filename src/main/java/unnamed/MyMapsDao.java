/*
 * Reads and writes map, layer, feature and track-point rows through the Android ContentResolver,
 * converting between cursor rows or ContentValues and the app's model objects. Reads go through a
 * query helper to a cursor, and a read method turns each current row into an object, parsing
 * protobuf blobs and logging any blob that fails to parse. Writes take the opposite path through
 * the toValues methods, which store a missing proto as SQL NULL so that a read leaves that field
 * at its default. Deletes cascade by hand, removing feature rows before the layers that own them
 * and dependent rows before the map row. Update operations can be built one at a time and run
 * together through applyBatch, and the resolver is the only state shared by all the methods.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.apps.mymaps.content.MyMapsContentProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods that return a Cursor hand it to the caller to close, while every method that returns
 * objects or lists closes its own cursor in a finally block.
 */
public final class MyMapsDao {
    /**
     * Used only as the Log.e tag for proto parse failures and batch errors, so those messages
     * appear under the content provider's class name.
     */
    private static final String TAG = MyMapsContentProvider.class.getSimpleName();
    /**
     * Set once in the constructor and used by every query, insert, update and delete below.
     */
    public ContentResolver resolver;

    public MyMapsDao(Context context) {
        resolver = context.getContentResolver();
        new ContentProviderLoader(context);
    }

    /**
     * A null projection asks the resolver for all columns. The resolver may return null, and every
     * caller checks for that before moving the cursor.
     */
    private final Cursor queryFeatureRows(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return resolver.query(FeaturesContract.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Builds one Layer per matching row through readLayer. An empty result or a null cursor gives
     * an empty list, never null.
     */
    private final List getLayers(String selection, String[] selectionArgs) {
        ArrayList layers = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = queryLayerCursor(selection, selectionArgs);
            // moveToFirst is false when there are no rows, so the do-while body never runs on an
            // empty cursor.
            if (cursor != null && cursor.moveToFirst()) {
                layers.ensureCapacity(cursor.getCount());
                do {
                    layers.add(readLayer(cursor));

                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed even when readLayer throws, for example on a missing column or
            // a type value outside LayerTypeEnum's range.
            if (cursor != null) {
                cursor.close();
            }
        }
        return layers;
    }

    private static boolean getBoolean(Cursor cursor, int columnIndex) {
        // Only exactly 1 reads as true, so 0, 2 and -1 all read as false. Callers check isNull
        // first, because a NULL column must leave the field at its default.
        return cursor.getLong(columnIndex) == 1L;
    }

    private final Cursor queryLayerCursor(String selection, String[] selectionArgs) {
        // Returns every layer column with no sort order, so rows arrive in the provider's default
        // order.
        return resolver.query(LayersContract.CONTENT_URI, null, selection, selectionArgs, null);
    }

    /**
     * Reads the cursor's current row without moving it. Columns map to fields as featureToValues
     * writes them: my_maps_feature_id to name, layer_id to timestamp and display_order to type.
     * getColumnIndexOrThrow throws IllegalArgumentException on a missing column, so a cursor with
     * a narrowed projection, such as the _id-only one in getFeatureIds, cannot be passed here.
     */
    public final static ParcelableMapData readFeature(Cursor cursor) {
        // Get the index of each column
        int idIndex = cursor.getColumnIndexOrThrow("_id");
        int myMapsFeatureIdIndex = cursor.getColumnIndexOrThrow("my_maps_feature_id");
        int layerIdIndex = cursor.getColumnIndexOrThrow("layer_id");
        int displayOrderIndex = cursor.getColumnIndexOrThrow("display_order");
        int geometryIndex = cursor.getColumnIndexOrThrow("geometry");
        int attributesIndex = cursor.getColumnIndexOrThrow("attributes");
        int featureMetadataIndex = cursor.getColumnIndexOrThrow("feature_metadata");
        int routeInfoIndex = cursor.getColumnIndexOrThrow("route_info");

        ParcelableMapData mapData = new ParcelableMapData();
        // A NULL column skips the assignment and leaves the field as the ParcelableMapData
        // constructor set it.
        if (!cursor.isNull(idIndex)) {
            mapData.id = cursor.getLong(idIndex);
        }
        if (!cursor.isNull(myMapsFeatureIdIndex)) {
            mapData.name = cursor.getString(myMapsFeatureIdIndex);
        }
        if (!cursor.isNull(layerIdIndex)) {
            mapData.timestamp = cursor.getLong(layerIdIndex);
        }
        if (!cursor.isNull(displayOrderIndex)) {
            mapData.type = cursor.getInt(displayOrderIndex);
        }
        if (!cursor.isNull(geometryIndex)) {
            // A blob that fails to parse is logged and styleData is set to null. This differs from
            // a NULL column, where the field is not touched at all.
            GeometryProto geometry = null;
            try {
                byte[] serialized = cursor.getBlob(geometryIndex);
                geometry = MessageLite.parseFrom(GeometryProto.DEFAULT_INSTANCE, serialized);
            } catch (ProtoParseException e) {
                Log.e(TAG, "Unable to parse Geometry", e);
            }
            mapData.styleData = geometry;
        }
        if (!cursor.isNull(attributesIndex)) {
            Attributes attributes = null;
            try {
                byte[] serialized = cursor.getBlob(attributesIndex);
                attributes = MessageLite.parseFrom(Attributes.DEFAULT_INSTANCE, serialized);
            } catch (ProtoParseException e) {
                Log.e(TAG, "Unable to parse Attributes", e);
            }
            // setFeatureList is still called, with null, when the attributes blob fails to parse.
            mapData.setFeatureList(attributes);
        }
        if (!cursor.isNull(featureMetadataIndex)) {
            StyleProto styleProto = null;
            try {
                byte[] serialized = cursor.getBlob(featureMetadataIndex);
                styleProto = MessageLite.parseFrom(StyleProto.DEFAULT_INSTANCE, serialized);
            } catch (ProtoParseException e) {
                Log.e(TAG, "Unable to parse FeatureMetadata", e);
            }
            // The feature_metadata blob is parsed as a StyleProto and stored in iconData.
            mapData.iconData = styleProto;
        }
        if (!cursor.isNull(routeInfoIndex)) {
            RouteInfoProto routeInfo = null;
            try {
                byte[] serialized = cursor.getBlob(routeInfoIndex);
                routeInfo = MessageLite.parseFrom(RouteInfoProto.DEFAULT_INSTANCE, serialized);
            } catch (ProtoParseException e) {
                Log.e(TAG, "Unable to parse RouteInfo", e);
            }
            // The route_info blob ends up in extraData, the same field featureToValues reads back
            // for that column.
            mapData.extraData = routeInfo;
        }
        return mapData;

    }

    /**
     * Reads the current row into a Layer. The column-to-field mapping mirrors layerToValues:
     * my_maps_layer_id to name, display_order to index, creator to description and modifier to
     * extra. As in readFeature, a missing column throws and a NULL column leaves the default.
     */
    public final static Layer readLayer(Cursor cursor) {
        // Get the index of each column
        int idIndex = cursor.getColumnIndexOrThrow("_id");
        int myMapsLayerIdIndex = cursor.getColumnIndexOrThrow("my_maps_layer_id");
        int mapIdIndex = cursor.getColumnIndexOrThrow("map_id");
        int displayOrderIndex = cursor.getColumnIndexOrThrow("display_order");
        int titleIndex = cursor.getColumnIndexOrThrow("title");
        int creatorIndex = cursor.getColumnIndexOrThrow("creator");
        int createTimeIndex = cursor.getColumnIndexOrThrow("create_time");
        int modifierIndex = cursor.getColumnIndexOrThrow("modifier");
        int lastModifiedTimeIndex = cursor.getColumnIndexOrThrow("last_modified_time");
        int typeIndex = cursor.getColumnIndexOrThrow("type");
        int userColumnsIndex = cursor.getColumnIndexOrThrow("user_columns");
        int columnMappingIndex = cursor.getColumnIndexOrThrow("column_mapping");
        int layerStyleIndex = cursor.getColumnIndexOrThrow("layer_style");
        int visibleIndex = cursor.getColumnIndexOrThrow("visible");

        Layer mapLayer = new Layer();
        if (!cursor.isNull(idIndex)) {
            mapLayer.id = cursor.getLong(idIndex);
        }
        if (!cursor.isNull(myMapsLayerIdIndex)) {
            mapLayer.name = cursor.getString(myMapsLayerIdIndex);
        }
        if (!cursor.isNull(mapIdIndex)) {
            mapLayer.mapId = cursor.getLong(mapIdIndex);
        }
        if (!cursor.isNull(displayOrderIndex)) {
            mapLayer.index = cursor.getInt(displayOrderIndex);
        }
        if (!cursor.isNull(titleIndex)) {
            mapLayer.title = cursor.getString(titleIndex);
        }
        if (!cursor.isNull(creatorIndex)) {
            mapLayer.description = cursor.getString(creatorIndex);
        }
        if (!cursor.isNull(createTimeIndex)) {
            mapLayer.createTime = cursor.getLong(createTimeIndex);
        }
        if (!cursor.isNull(modifierIndex)) {
            mapLayer.extra = cursor.getString(modifierIndex);
        }
        if (!cursor.isNull(lastModifiedTimeIndex)) {
            mapLayer.modifiedTime = cursor.getLong(lastModifiedTimeIndex);
        }
        if (!cursor.isNull(lastModifiedTimeIndex)) {
            mapLayer.modifiedTime = cursor.getLong(lastModifiedTimeIndex);
        }
        if (!cursor.isNull(lastModifiedTimeIndex)) {
            mapLayer.modifiedTime = cursor.getLong(lastModifiedTimeIndex);
        }
        if (!cursor.isNull(typeIndex)) {
            // The stored integer indexes LayerTypeEnum.values() directly. Reordering that enum
            // changes what existing rows mean, and a value outside its range throws
            // ArrayIndexOutOfBoundsException.
            mapLayer.layerKind = LayerTypeEnum.values()[cursor.getInt(typeIndex)];
        }
        // The three proto columns map to differently named fields: user_columns to styleSettings,
        // column_mapping to iconSettings and layer_style to dataSettings. A parse failure is
        // logged and stores null.
        if (!cursor.isNull(userColumnsIndex)) {
            UserColumns userColumns = null;
            try {
                byte[] serialized = cursor.getBlob(userColumnsIndex);
                userColumns = MessageLite.parseFrom(UserColumns.DEFAULT_INSTANCE, serialized);
            } catch (ProtoParseException e) {
                Log.e(TAG, "Unable to parse UserColumns", e);
            }
            mapLayer.styleSettings = userColumns;
        }
        if (!cursor.isNull(columnMappingIndex)) {
            ColumnMapping columnMapping = null;
            try {
                byte[] serialized = cursor.getBlob(columnMappingIndex);
                columnMapping = MessageLite.parseFrom(ColumnMapping.DEFAULT_INSTANCE, serialized);
            } catch (ProtoParseException e) {
                Log.e(TAG, "Unable to parse ColumnMapping", e);
            }
            mapLayer.iconSettings = columnMapping;
        }
        if (!cursor.isNull(layerStyleIndex)) {
            LayerStyleSettingsProto layerStyle = null;
            try {
                byte[] serialized = cursor.getBlob(layerStyleIndex);
                layerStyle = MessageLite.parseFrom(LayerStyleSettingsProto.DEFAULT_INSTANCE, serialized);
            } catch (ProtoParseException e) {
                Log.e(TAG, "Unable to parse LayerStyle", e);
            }
            mapLayer.dataSettings = layerStyle;
        }
        if (!cursor.isNull(visibleIndex)) {
            // Only the value 1 counts as visible, the same rule getBoolean applies to map flags.
            mapLayer.visible = cursor.getInt(visibleIndex) == 1;
        }
        return mapLayer;
    }


    /**
     * Returns all track-point columns. The caller owns the cursor and must close it, and the
     * result may be null.
     */
    public final Cursor queryTrackPointCursor(String selection, String[] selectionArgs) {
        return resolver.query(MyMapsLocationsContract.CONTENT_URI, null, selection, selectionArgs, null);
    }

    /**
     * Counts by loading every feature id of the layer through getFeatureIds. A layer with no
     * features gives 0.
     */
    public final int countFeaturesInLayer(long layerId) {
        final List featureIds = getFeatureIds(layerId);
        return featureIds.size();
    }


    /**
     * mapToValues writes no _id, so the provider assigns the new row id. The id is returned to the
     * caller, and map.rowId is not updated by this method.
     */
    public final long insertMap(MyMap map) {
        String.format("Inserting map %d (%s)", map.rowId, map.title);
        int level = LogConfig.level;

        // Insert the row containing the map metadata.
        ContentValues values = mapToValues(map);
        // mapToValues throws NullPointerException for a map whose type is 0, so no insert is
        // attempted in that case.
        Uri mapUri = resolver.insert(MapsContract.CONTENT_URI, values);
        // The new row id is parsed from the last path segment of the URI returned by the insert;
        // a failed insert gives no URI and -1.
        return mapUri == null ? -1L : ContentUris.parseId(mapUri);
    }


    /**
     * Builds the update without running it, so the caller can collect several operations and pass
     * them to applyBatch. The row is chosen by feature.id, which is not among the values, so _id
     * itself never changes. For example, id 42 gives the selection _id=? with the argument "42".
     */
    public final ContentProviderOperation updateFeatureOperation(ParcelableMapData feature) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(FeaturesContract.CONTENT_URI);
        ContentValues values = featureToValues(feature);
        ContentProviderOperation operation = builder.
                withValues(values).
                withSelection("_id=?", new String[]{Long.toString(feature.id)})
                .build();
        return operation;
    }

    /**
     * Same as updateFeatureOperation, but for a layer. layerToValues throws here, at build time,
     * when layerKind is 0.
     */
    public final ContentProviderOperation updateLayerOperation(Layer layer) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(LayersContract.CONTENT_URI);
        ContentValues values = layerToValues(layer);
        ContentProviderOperation operation = builder
                .withValues(values)
                .withSelection("_id=?", new String[]{Long.toString(layer.id)})
                .build();
        return operation;
    }

    /**
     * Writes every feature column except _id. A null proto is stored as explicit NULL rather than
     * omitted, so an update clears any blob stored earlier.
     */
    public final ContentValues featureToValues(ParcelableMapData feature) {
        ContentValues values = new ContentValues();
        values.put("my_maps_feature_id", feature.name);
        values.put("layer_id", feature.timestamp);
        values.put("display_order", feature.type);

        MessageLite tmpProto = feature.styleData;
        if (tmpProto != null) {
            values.put("geometry", tmpProto.toByteArray());
        } else {
            values.putNull("geometry");
        }

        // Attributes come from buildFeatureList rather than a stored field, and a null result
        // stores NULL.
        if (feature.buildFeatureList() != null) {
            values.put("attributes", feature.buildFeatureList().toByteArray());
        } else {
            values.putNull("attributes");
        }

        tmpProto = feature.iconData;
        if (tmpProto != null) {
            values.put("feature_metadata", tmpProto.toByteArray());
        } else {
            values.putNull("feature_metadata");
        }
        tmpProto = feature.extraData;
        if (tmpProto != null) {
            values.put("route_info", tmpProto.toByteArray());
        } else {
            values.putNull("route_info");
        }
        return values;
    }

    /**
     * Writes every layer column except _id, so the result works both as an update body and as
     * insert values.
     */
    public final ContentValues layerToValues(Layer layer) {
        ContentValues values = new ContentValues();
        values.put("my_maps_layer_id", layer.name);
        values.put("map_id", layer.mapId);
        values.put("display_order", layer.index);
        values.put("title", layer.title);
        values.put("creator", layer.description);
        values.put("create_time", layer.createTime);
        values.put("modifier", layer.extra);
        values.put("last_modified_time", layer.modifiedTime);

        // The stored type is layerKind minus one, so layerKind 1 is stored as 0 and layerKind 3 as
        // 2. The zero check runs before any type value is put, and throw null raises
        // NullPointerException so that a kind of 0 never reaches the provider.
        int layerType = layer.layerKind - 1;
        if (layer.layerKind == 0) {
            throw null;
        }
        // readLayer uses this stored value directly as an index into LayerTypeEnum.values().
        values.put("type", layerType);

        MessageLite tmpProto = layer.styleSettings;
        if (tmpProto != null) {
            values.put("user_columns", tmpProto.toByteArray());
        } else {
            values.putNull("user_columns");
        }

        tmpProto = layer.iconSettings;
        if (tmpProto != null) {
            values.put("column_mapping", tmpProto.toByteArray());
        } else {
            values.putNull("column_mapping");
        }

        tmpProto = layer.dataSettings;
        if (tmpProto != null) {
            values.put("layer_style", tmpProto.toByteArray());
        } else {
            values.putNull("layer_style");
        }

        // Stored from a boolean. readLayer reads it back with getInt and treats only 1 as visible.
        values.put("visible", layer.visible);
        return values;
    }

    public final ContentValues mapToValues(MyMap map) {
        final ContentValues values = new ContentValues();
        // MyMap names its text fields one column on: title is the server id, description the title,
        // creator the description, modifier the creator and myMapsId the modifier.
        values.put("my_maps_id", map.title);
        values.put("title", map.description);
        values.put("description", map.creator);
        values.put("creator", map.modifier);
        values.put("create_time", map.createTime);
        values.put("modifier", map.myMapsId);
        values.put("last_modified_time", map.lastModifiedTime);
        values.put("viewed_by_me", map.viewedTime);
        values.put("thumbnail_url", map.thumbnailUrl);
        values.put("editable", map.editable);
        values.put("shareable", map.shareable);
        // Stores the enum's ordinal, which readMap passes to MapType.fromIndex. Reordering
        // MapType's constants would change what existing rows mean.
        int type = map.mapType.ordinal();
        values.put("type", type);
        // The map_type column receives the sharingStatus field, and readMap reverses this pairing.
        values.put("map_type", map.sharingStatus);
        // sharing_status holds map.type minus one, so type 2 is stored as 1. A type of 0 throws
        // NullPointerException before the put, so the method returns nothing for that map.
        int sharingStatus = map.type - 1;
        if (map.type == 0) {
            throw null;
        }
        values.put("sharing_status", sharingStatus);
        values.put("cosmo_id", map.cosmoId);
        values.put("changestamp", map.changestamp);
        values.put("is_public", map.isPublic);
        values.put("is_removed", map.isRemoved);
        values.put("hidden", map.hidden);
        values.put("trashed", map.trashed);
        values.put("starred", map.starred);
        values.put("icon_set_version", map.iconSetVersion);
        // Each bounding-box edge is stored in the form FeatureUtils.toE6 returns. readMap reads it
        // back with getInt and FeatureUtils.fromE6.
        values.put("bounding_box_east", FeatureUtils.toE6(map.boundingBoxEast));
        values.put("bounding_box_west", FeatureUtils.toE6(map.boundingBoxWest));
        values.put("bounding_box_north", FeatureUtils.toE6(map.boundingBoxNorth));
        values.put("bounding_box_south", FeatureUtils.toE6(map.boundingBoxSouth));
        return values;
    }

    /**
     * A thin wrapper over queryMapCursor, so the caller must close the cursor it gets back.
     */
    public final Cursor getMapCursor(String selection, String[] selectionArgs, String sortOrder) {
        String.format("getMapCursor: %s", selection);
        int level = LogConfig.level;
        return queryMapCursor(selection, selectionArgs, sortOrder);
    }

    /**
     * A negative id returns null without running a query. Otherwise only the first matching row is
     * read, and null is returned when no row matches.
     */
    public final ParcelableMapData getFeature(long featureId) {
        if (featureId < 0L) return null;

        String.format("Reading feature %d", featureId);
        int level = LogConfig.level;
        Cursor cursor = null;
        try {
            cursor = queryFeatureRows(null, "_id=?", new String[]{Long.toString(featureId)}, null);
            // On a fresh cursor, moveToNext moves from before the first row onto the first row, so
            // it does the same job as moveToFirst here.
            if (cursor != null && cursor.moveToNext()) {
                return readFeature(cursor);
            }
        } finally {
            // The finally block still runs after the return inside the try, so the cursor is
            // closed on every path.
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Works the same way as getFeature, but for layers. deleteLayer relies on this to capture a
     * layer before its row is removed.
     */
    public final Layer getLayer(long id) {
        if (id < 0L) return null;

        String.format("Reading layer %d", id);
        int level = LogConfig.level;
        Cursor cursor = null;
        try {
            cursor = queryLayerCursor("_id=?", new String[]{Long.toString(id)});
            if (cursor != null && cursor.moveToNext()) {
                return readLayer(cursor);
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Negative ids give null without a query. Both returns are inside the try, so the finally
     * block closes the cursor whichever way the method exits.
     */
    public final MyMap getMap(long mapId) {
        if (mapId < 0L) return null;

        String.format("Reading map %d", mapId);
        int level = LogConfig.level;
        Cursor cursor = null;
        try {
            cursor = queryMapCursor("_id =? ", new String[]{Long.toString(mapId)}, null);
            if (cursor != null && cursor.moveToNext()) {
                return readMap(cursor);
            }
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }
    }


    /**
     * Builds one map from the cursor's current row. A NULL column leaves that setting as
     * new MyMap() set it.
     */
    public final MyMap readMap(Cursor cursor) {
        // Get the index of each column
        int idIndex = cursor.getColumnIndexOrThrow("_id");
        // The columns are resolved by name once per call. Any column missing from the cursor
        // throws IllegalArgumentException before any field is set.
        int myMapsIdIndex = cursor.getColumnIndexOrThrow("my_maps_id");
        int titleIndex = cursor.getColumnIndexOrThrow("title");
        int descriptionIndex = cursor.getColumnIndexOrThrow("description");
        int creatorIndex = cursor.getColumnIndexOrThrow("creator");
        int createTimeIndex = cursor.getColumnIndexOrThrow("create_time");
        int modifierIndex = cursor.getColumnIndexOrThrow("modifier");
        int lastModifiedTimeIndex = cursor.getColumnIndexOrThrow("last_modified_time");
        int viewedByMeIndex = cursor.getColumnIndexOrThrow("viewed_by_me");
        int thumbnailUrlIndex = cursor.getColumnIndexOrThrow("thumbnail_url");
        int editableIndex = cursor.getColumnIndexOrThrow("editable");
        int shareableIndex = cursor.getColumnIndexOrThrow("shareable");
        int typeIndex = cursor.getColumnIndexOrThrow("type");
        int mapTypeIndex = cursor.getColumnIndexOrThrow("map_type");
        int sharingStatusIndex = cursor.getColumnIndexOrThrow("sharing_status");
        int cosmoIdIndex = cursor.getColumnIndexOrThrow("cosmo_id");
        int changestampIndex = cursor.getColumnIndexOrThrow("changestamp");
        int isPublicIndex = cursor.getColumnIndexOrThrow("is_public");
        int isRemovedIndex = cursor.getColumnIndexOrThrow("is_removed");
        int hiddenIndex = cursor.getColumnIndexOrThrow("hidden");
        int trashedIndex = cursor.getColumnIndexOrThrow("trashed");
        int starredIndex = cursor.getColumnIndexOrThrow("starred");
        int iconSetVersionIndex = cursor.getColumnIndexOrThrow("icon_set_version");
        int boundingBoxEastIndex = cursor.getColumnIndexOrThrow("bounding_box_east");
        int boundingBoxWestIndex = cursor.getColumnIndexOrThrow("bounding_box_west");
        int boundingBoxNorthIndex = cursor.getColumnIndexOrThrow("bounding_box_north");
        int boundingBoxSouthIndex = cursor.getColumnIndexOrThrow("bounding_box_south");

        MyMap settings = new MyMap();
        if (!cursor.isNull(idIndex)) {
            settings.rowId = cursor.getLong(idIndex);
        }
        if (!cursor.isNull(myMapsIdIndex)) {
            settings.title = cursor.getString(myMapsIdIndex);
        }
        if (!cursor.isNull(titleIndex)) {
            settings.description = cursor.getString(titleIndex);
        }
        if (!cursor.isNull(descriptionIndex)) {
            settings.creator = cursor.getString(descriptionIndex);
        }
        if (!cursor.isNull(creatorIndex)) {
            settings.modifier = cursor.getString(creatorIndex);
        }
        if (!cursor.isNull(createTimeIndex)) {
            settings.createTime = cursor.getLong(createTimeIndex);
        }
        if (!cursor.isNull(modifierIndex)) {
            settings.myMapsId = cursor.getString(modifierIndex);
        }
        if (!cursor.isNull(lastModifiedTimeIndex)) {
            settings.lastModifiedTime = cursor.getLong(lastModifiedTimeIndex);
        }
        if (!cursor.isNull(viewedByMeIndex)) {
            settings.viewedTime = cursor.getLong(viewedByMeIndex);
        }
        if (!cursor.isNull(thumbnailUrlIndex)) {
            settings.thumbnailUrl = cursor.getString(thumbnailUrlIndex);
        }
        if (!cursor.isNull(editableIndex)) {
            // Every flag column below goes through getBoolean, so only the value 1 sets a flag to
            // true.
            settings.editable = getBoolean(cursor, editableIndex);
        }
        if (!cursor.isNull(shareableIndex)) {
            settings.shareable = getBoolean(cursor, shareableIndex);
        }
        if (!cursor.isNull(typeIndex)) {
            // Receives the ordinal that mapToValues stored in the type column.
            settings.mapType = MapType.fromIndex(cursor.getInt(typeIndex));
        }
        if (!cursor.isNull(mapTypeIndex)) {
            // The map_type column goes back into the sharingStatus field, the reverse of
            // mapToValues.
            settings.sharingStatus = cursor.getInt(mapTypeIndex);
        }
        if (!cursor.isNull(sharingStatusIndex)) {
            // The column holds map.type minus one as written by mapToValues, and
            // SharingStatus.kindAt turns that zero-based value into the field's value.
            settings.type = SharingStatus.kindAt(cursor.getInt(sharingStatusIndex));
        }
        if (!cursor.isNull(cosmoIdIndex)) {
            settings.cosmoId = cursor.getString(cosmoIdIndex);
        }
        if (!cursor.isNull(changestampIndex)) {
            settings.changestamp = cursor.getInt(changestampIndex);
        }
        if (!cursor.isNull(isPublicIndex)) {
            settings.isPublic = getBoolean(cursor, isPublicIndex);
        }
        if (!cursor.isNull(isRemovedIndex)) {
            settings.isRemoved = getBoolean(cursor, isRemovedIndex);
        }
        if (!cursor.isNull(hiddenIndex)) {
            settings.hidden = getBoolean(cursor, hiddenIndex);
        }
        if (!cursor.isNull(trashedIndex)) {
            settings.trashed = getBoolean(cursor, trashedIndex);
        }
        if (!cursor.isNull(starredIndex)) {
            settings.starred = getBoolean(cursor, starredIndex);
        }
        if (!cursor.isNull(iconSetVersionIndex)) {
            settings.iconSetVersion = cursor.getLong(iconSetVersionIndex);
        }
        if (!cursor.isNull(boundingBoxEastIndex)) {
            // The bounding-box columns are read as int and passed to fromE6, the counterpart of
            // the toE6 calls in mapToValues.
            settings.boundingBoxEast = FeatureUtils.fromE6(cursor.getInt(boundingBoxEastIndex));
        }
        if (!cursor.isNull(boundingBoxWestIndex)) {
            settings.boundingBoxWest = FeatureUtils.fromE6(cursor.getInt(boundingBoxWestIndex));
        }
        if (!cursor.isNull(boundingBoxNorthIndex)) {
            settings.boundingBoxNorth = FeatureUtils.fromE6(cursor.getInt(boundingBoxNorthIndex));
        }
        if (!cursor.isNull(boundingBoxSouthIndex)) {
            settings.boundingBoxSouth = FeatureUtils.fromE6(cursor.getInt(boundingBoxSouthIndex));
        }
        return settings;
    }

    /**
     * Builds a MapLocation from the current row. The row's _id goes into loc.time, while the time
     * column becomes the Location's own time.
     */
    public final MapLocation readTrackPoint(Cursor cursor) {
        // Get the index of each column
        int idIndex = cursor.getColumnIndexOrThrow("_id");
        int mapIdIndex = cursor.getColumnIndexOrThrow("map_id");
        int latitudeIndex = cursor.getColumnIndexOrThrow("latitude");
        int longitudeIndex = cursor.getColumnIndexOrThrow("longitude");
        int timeIndex = cursor.getColumnIndexOrThrow("time");
        int accuracyIndex = cursor.getColumnIndexOrThrow("accuracy");
        int altitudeIndex = cursor.getColumnIndexOrThrow("altitude");
        int bearingIndex = cursor.getColumnIndexOrThrow("bearing");
        int speedIndex = cursor.getColumnIndexOrThrow("speed");

        MapLocation loc = new MapLocation();
        if (!cursor.isNull(idIndex)) {
            loc.time = cursor.getLong(idIndex);
        }
        if (!cursor.isNull(mapIdIndex)) {
            loc.mapId = cursor.getLong(mapIdIndex);
        }
        // A new Location is created for each row and attached to loc at the end. Coordinates not
        // present in the row stay at Location's defaults.
        Location location = new Location("");
        if (!cursor.isNull(latitudeIndex)) {
            // Latitude and longitude are stored as int and converted with fromE6, the same scheme
            // used for map bounding boxes.
            location.setLatitude(FeatureUtils.fromE6(cursor.getInt(latitudeIndex)));
        }
        if (!cursor.isNull(longitudeIndex)) {
            location.setLongitude(FeatureUtils.fromE6(cursor.getInt(longitudeIndex)));
        }
        if (!cursor.isNull(timeIndex)) {
            location.setTime(cursor.getLong(timeIndex));
        }
        // Optional values are set only when their column is non-null, so the matching Location
        // checks, such as hasAccuracy and hasSpeed, stay false for NULL columns.
        if (!cursor.isNull(accuracyIndex)) {
            location.setAccuracy(cursor.getFloat(accuracyIndex));
        }
        if (!cursor.isNull(altitudeIndex)) {
            location.setAltitude(cursor.getDouble(altitudeIndex));
        }
        if (!cursor.isNull(bearingIndex)) {
            location.setBearing(cursor.getFloat(bearingIndex));
        }
        if (!cursor.isNull(speedIndex)) {
            location.setSpeed(cursor.getFloat(speedIndex));
        }
        loc.location = location;
        return loc;
    }


    /**
     * Selects layers by map and stored type. For mapId 7 with includeShared true, the arguments
     * are "7", "0" and "2", and since layerToValues stores kind minus one, these match layerKind 1
     * and 3.
     */
    public final List getMapLayers(long mapId, boolean includeShared) {
        List layers;
        if (includeShared) {
            int level = LogConfig.level;
            layers = getLayers("map_id=? and type in (?, ?)", new String[]{Long.toString(mapId), Integer.toString(0), Integer.toString(2)});
        } else {
            int level = LogConfig.level;
            layers = getLayers("map_id=? and type=?", new String[]{Long.toString(mapId), Integer.toString(0)});
        }
        return layers;
    }

    /**
     * Projects only _id and sorts by display_order, ascending by SQL default. Each id is added as
     * a boxed Long, and a layer with no features gives an empty list.
     */
    public final List getFeatureIds(long layerId) {
        int level = LogConfig.level;
        ArrayList featureIds = new ArrayList();
        Cursor cursor = null;
        try {
            // The cursor holds only _id, so it could not be passed to readFeature.
            cursor = queryFeatureRows(new String[]{"_id"}, "layer_id=?", new String[]{Long.toString(layerId)}, "display_order");
            if (cursor != null && cursor.moveToFirst()) {
                featureIds.ensureCapacity(cursor.getCount());
                int idColumnIndex = cursor.getColumnIndexOrThrow("_id");
                do {
                    featureIds.add(cursor.getLong(idColumnIndex));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return featureIds;
    }

    /**
     * Reads full feature rows with no sort order, unlike getFeatureIds, so the order is the
     * provider's default.
     */
    public final List getFeaturesOfLayer(long layerId) {
        int level = LogConfig.level;
        ArrayList features = new ArrayList();

        Cursor cursor = null;
        try {
            cursor = queryFeatureRows(null, "layer_id=?", new String[]{Long.toString(layerId)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                features.ensureCapacity(cursor.getCount());
                do {
                    features.add(readFeature(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return features;
    }

    /**
     * The features of every layer of the map, layer by layer.
     */
    public final List queryFeatures(long mapId) {
        // Runs one layer query and then one feature query per layer, so a map with five layers
        // costs six queries. A map with no layers gives an empty list.
        ArrayList features = new ArrayList();
        for (Layer layer : (List<Layer>) getLayersForMap(mapId)) {
            features.addAll(getFeaturesOfLayer(layer.id));
        }
        return features;
    }

    /**
     * No sort order is given, so layers come back in the provider's default order rather than by
     * display_order.
     */
    public final List getLayersForMap(long mapId) {
        int level = LogConfig.level;
        return getLayers("map_id=?", new String[]{Long.toString(mapId)});
    }

    /**
     * One MapLocation per track point of the map. An empty or null cursor gives an empty list.
     */
    public final List getTrackPoints(long mapId) {
        ArrayList trackPoints = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = queryTrackPointCursor("map_id=?", new String[]{Long.toString(mapId)});
            if (cursor != null && cursor.moveToFirst()) {
                trackPoints.ensureCapacity(cursor.getCount());
                do {
                    trackPoints.add(readTrackPoint(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return trackPoints;
    }

    /**
     * Deletes the layer's features, then the layer, then renumbers the layers that followed it in
     * the map.
     */
    public final void deleteLayer(long layerId) {
        String.format("Deleting layer %d", layerId);
        int level = LogConfig.level;
        // The layer is read before the deletes, because its mapId and index are needed afterwards
        // and its row will be gone by then.
        Layer layer = getLayer(layerId);

        // Delete the features in the layer.
        resolver.delete(FeaturesContract.CONTENT_URI, "layer_id=?", new String[]{Long.toString(layerId)});

        // Delete the layer itself.
        resolver.delete(LayersContract.CONTENT_URI, "_id=?", new String[]{Long.toString(layerId)});

        // Update the display order of the remaining layers. A layer that was not stored leaves
        // nothing to renumber.
        if (layer == null) {
            return;
        }
        // Re-read after the delete, so the removed layer is no longer in the list.
        List layers = getLayersForMap(layer.mapId);
        // Each layer from list position layer.index onward gets that position as its new display
        // order. For example, deleting display order 1 of four layers leaves three, and the layers
        // at positions 1 and 2 get orders 1 and 2. Layers before the deleted position are not
        // rewritten.
        for (int displayOrder = layer.index; displayOrder < layers.size(); displayOrder++) {
            Layer modifiedLayer = (Layer) layers.get(displayOrder);
            modifiedLayer.index = displayOrder;
            // Each renumbered layer is written by its own updateLayer call. If one call throws,
            // the layers already updated keep their new order.
            updateLayer(modifiedLayer);
        }

        String.format("Layer %d deleted", layerId);
    }

    /**
     * Removes a map and all its dependent rows with separate resolver calls rather than one batch,
     * so if a call fails, the deletes before it stay applied.
     */
    public final void deleteMap(long mapId) {
        String.format("Deleting map %d", mapId);
        int level = LogConfig.level;

        // Features are found by layer id, so this loop has to run while the layer rows still
        // exist, before the layer delete below.
        for (Layer layer : (List<Layer>) getLayersForMap(mapId)) {
            resolver.delete(FeaturesContract.CONTENT_URI, "layer_id=?", new String[]{Long.toString(layer.id)});
        }

        // Delete the layers in the map.
        resolver.delete(LayersContract.CONTENT_URI, "map_id=?", new String[]{Long.toString(mapId)});

        // Removes the rows in the columns table that belong to this map.
        resolver.delete(ColumnsContract.CONTENT_URI, "map_id=?", new String[]{Long.toString(mapId)});

        // Delete the track points in the map.
        resolver.delete(MyMapsLocationsContract.CONTENT_URI, "map_id=?", new String[]{Long.toString(mapId)});

        // Delete the map itself.
        resolver.delete(MapsContract.CONTENT_URI, "_id=?", new String[]{Long.toString(mapId)});

        String.format("Map %d deleted", mapId);
    }

    /**
     * Rewrites every layer column from the object, selecting the row by layer.id. layerToValues
     * throws before the update when layerKind is 0, and the count of updated rows is ignored.
     */
    public final void updateLayer(Layer layer) {
        String.format("Updating layer %d (%s)", layer.id, layer.title);
        int level = LogConfig.level;
        ContentValues values = layerToValues(layer);
        resolver.update(LayersContract.CONTENT_URI, values, "_id=?", new String[]{Long.toString(layer.id)});
        String.format("Layer updated: %d (%s)", layer.id, layer.title);
    }

    /**
     * Rewrites every map column from the object, selecting the row by map.rowId. mapToValues
     * throws before the update when map.type is 0.
     */
    public final void updateMap(MyMap map) {
        String.format("Updating map %d (%s)", map.rowId, map.title);
        int level = LogConfig.level;
        ContentValues values = mapToValues(map);
        resolver.update(MapsContract.CONTENT_URI, values, "_id=?", new String[]{Long.toString(map.rowId)});
        String.format("Map updated: %d (%s)", map.rowId, map.title);
    }

    /**
     * Runs the collected operations, such as those from updateFeatureOperation and
     * updateLayerOperation, against the provider's authority in one call.
     */
    public final void applyBatch(ArrayList operations) {
        ContentProviderResult[] results = null;
        String.format("Performing %d operations in batch", operations.size());
        int level = LogConfig.level;
        try {
            // A RemoteException or OperationApplicationException is logged and not rethrown, so
            // the caller cannot tell whether the batch ran. The results are not returned.
            results = resolver.applyBatch("com.google.android.apps.m4b.provider", operations);
        } catch (RemoteException | OperationApplicationException e) {
            Log.e(TAG, "Unable to perform batch operations", e);
        }
        // results is still null after an exception, which gives a count of 0.
        String.format("%d operations performed in batch", results == null ? 0 : results.length);
    }


    /**
     * Returns all map columns. The caller owns the cursor and must close it, and the result may be
     * null.
     */
    public final Cursor queryMapCursor(String selection, String[] selectionArgs, String sortOrder) {
        return resolver.query(MapsContract.CONTENT_URI, null, selection, selectionArgs, sortOrder);
    }
}
