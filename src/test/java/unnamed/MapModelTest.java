package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapModelTest {
    private static final String ACCOUNT = "someone@example.com";
    private final Context context = RuntimeEnvironment.getApplication();
    private final MyMapsDao dao = MapStoreFactory.getMapStore(context);

    private static AttributeValue textValue(String columnId, String text) {
        AttributeValueBuilder builder = (AttributeValueBuilder) AttributeValue.DEFAULT_INSTANCE.createBuilder();
        builder.copyOnWrite();
        AttributeValue value = (AttributeValue) builder.instance;
        value.columnId = columnId;
        value.bitField0 |= 32;
        value.stringValue = text;
        return (AttributeValue) builder.build();
    }

    @Test
    public void createMapStoresItWithItsFirstLayer() {
        long mapId = MyMap.create(context, ACCOUNT, "", null);
        assertTrue(mapId > 0);
        assertEquals(context.getString(R.string.map_default_name), dao.getMap(mapId).description);

        List layers = dao.getLayersForMap(mapId);
        assertEquals(1, layers.size());
        Layer layer = (Layer) layers.get(0);
        UserColumns columns = layer.styleSettings;
        assertEquals(2, columns.columns.size());
        PropertyValue first = (PropertyValue) columns.columns.get(0);
        assertEquals(ValueType.STRING, ValueType.forNumber(first.type));
        assertEquals(first.id, layer.iconSettings.columnKey);
        assertTrue(PrefsFactory.getPrefs(context).getStringSet("map.modified").contains(String.valueOf(mapId)));
    }

    @Test
    public void insertedPointFeatureReadsBackWithGeometryAndAttributes() {
        long mapId = MyMap.create(context, ACCOUNT, "Trails", null);
        Layer layer = (Layer) dao.getLayersForMap(mapId).get(0);
        PropertyValue column = (PropertyValue) layer.styleSettings.columns.get(0);

        long featureId = FeatureUtils.insertFeature(context, layer.id,
                FeatureUtils.createPointGeometry(new LatLng(47.5, 8.25)),
                Collections.singletonList(textValue(column.id, "Summit")), null, ACCOUNT);
        assertTrue(featureId > 0);

        ParcelableMapData feature = dao.getFeature(featureId);
        assertEquals(layer.id, feature.timestamp);
        assertEquals(new LatLng(47.5, 8.25), FeatureUtils.getFirstPoint(feature.styleData));
        assertEquals("Summit", feature.getFeature(column.id).stringValue);
        assertEquals(-1L, FeatureUtils.insertFeature(context, 9999, feature.styleData,
                Collections.emptyList(), null, ACCOUNT));
    }

    @Test
    public void updatesAndDeletesLeaveThePendingChangeSets() {
        PrefsStore prefs = PrefsFactory.getPrefs(context);
        long mapId = MyMap.create(context, ACCOUNT, "Trails", null);
        MyMap map = dao.getMap(mapId);
        map.title = "server-map-1";
        MyMap.update(context, map, ACCOUNT, true);
        assertEquals("server-map-1", dao.getMap(mapId).title);

        long secondLayerId = Layer.addLayer(context, mapId, ACCOUNT);
        Layer layer = dao.getLayer(secondLayerId);
        layer.title = "Huts";
        layer.name = "server-layer-2";
        Layer.updateLayer(context, layer, ACCOUNT, true);
        assertEquals("Huts", dao.getLayer(secondLayerId).title);
        assertTrue(prefs.getStringSet("layer.modified" + mapId).contains(String.valueOf(secondLayerId)));

        Layer.deleteLayer(context, secondLayerId, ACCOUNT);
        assertNull(dao.getLayer(secondLayerId));
        dao.deleteLayer(secondLayerId);
        assertTrue(prefs.getStringSet("layer.deleted" + mapId).contains("server-layer-2"));

        MyMap.delete(context, mapId, ACCOUNT);
        assertNull(dao.getMap(mapId));
        assertTrue(prefs.getStringSet("map.deleted").contains("server-map-1"));
    }

    @Test
    public void messagesRoundTripAndBadBytesFail() throws Exception {
        GeometryProto line = FeatureUtils.createLineGeometry(Arrays.asList(
                new LatLng(1, 2), new LatLng(3, 4), new LatLng(5, 6)));
        GeometryProto copy = ProtoMessage.parseFrom(GeometryProto.DEFAULT_INSTANCE, line.toByteArray());
        assertEquals(FeatureUtils.getPoints(line), FeatureUtils.getPoints(copy));

        byte[] garbage = {7, 1, 2, 3};
        assertThrows(ProtoParseException.class,
                () -> ProtoMessage.parseFrom(GeometryProto.DEFAULT_INSTANCE, garbage));

        long mapId = MyMap.create(context, ACCOUNT, "Trails", null);
        Layer layer = (Layer) dao.getLayersForMap(mapId).get(0);
        long featureId = FeatureUtils.insertFeature(context, layer.id, line, Collections.emptyList(), null, ACCOUNT);
        ContentValues values = new ContentValues();
        values.put("geometry", garbage);
        context.getContentResolver().update(FeaturesContract.CONTENT_URI, values, "_id=?",
                new String[] {String.valueOf(featureId)});
        assertNull(dao.getFeature(featureId).styleData);
    }
}
