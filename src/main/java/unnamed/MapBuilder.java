/*
 * Collects map fields in a mutable holder with fixed defaults. applyProto or applyResult fills
 * them from server messages, and toMapRecord copies them into a new MyMap. The holder's field
 * names differ from the record's, so the copy follows a fixed field-to-field mapping, not matching
 * names. applyResult is the only path that sets zoomLevel from a result index. Nothing here sets
 * changeStamp; it keeps its Java default unless a caller assigns it.
 */
package unnamed;

public final class MapBuilder {
    public String author;
    public long changeStamp;
    public long createTime;
    public String description;
    public double eastEdge;
    public long id;
    public boolean isPublic;
    public boolean isRemoved;
    public double latitude;
    public double longitude;
    public String mapId;
    public MapType mapType;
    public String name;
    public String optionStr;
    public long serverTimestamp;
    public boolean showLabels;
    public boolean showLegend;
    public boolean showStreetView;
    public boolean showTraffic;
    public int sourceId;
    public String styleStr;
    public String tag;
    public long timestamp;
    public long version;
    public boolean visible;
    public double westEdge;
    public int zoomLevel;

    /**
     * The constructor does not set mapId and changeStamp, so they start as null and 0. mapId gets
     * a value only from applyProto's mapKey.
     */
    public MapBuilder() {
        this.id = -1L;
        this.name = "";
        this.description = "";
        this.author = "";
        this.styleStr = "";
        this.createTime = -1L;
        this.optionStr = "";
        this.timestamp = -1L;
        this.serverTimestamp = -1L;
        this.tag = "";
        this.visible = true;
        this.isRemoved = false;
        this.mapType = MapType.UNKNOWN_MAP_TYPE;
        // The sharing kind defaults to SharingStatus.DEFAULT_KIND, which is 0.
        this.sourceId = SharingStatus.DEFAULT_KIND;
        this.zoomLevel = 3;
        this.showLabels = false;
        this.showLegend = false;
        this.showTraffic = false;
        this.showStreetView = false;
        this.isPublic = false;
        // The version becomes the record's iconSetVersion, which addLayer passes on when it builds
        // a layer's data settings.
        this.version = 2L;
        this.latitude = 0.0d;
        this.longitude = 0.0d;
        this.eastEdge = 0.0d;
        this.westEdge = 0.0d;
    }

    public static MapBuilder create() {
        return new MapBuilder();
    }

    /**
     * Field names do not line up with MyMap's. For example, styleStr goes to modifier, optionStr
     * to myMapsId, visible to editable, and zoomLevel to type. Keep this mapping exactly as
     * written.
     */
    public final MyMap toMapRecord() {
        MyMap mapData = new MyMap();
        mapData.rowId = this.id;
        mapData.title = this.name;
        mapData.description = this.description;
        mapData.creator = this.author;
        mapData.modifier = this.styleStr;
        mapData.createTime = this.createTime;
        mapData.myMapsId = this.optionStr;
        mapData.lastModifiedTime = this.timestamp;
        mapData.viewedTime = this.serverTimestamp;
        mapData.thumbnailUrl = this.tag;
        mapData.editable = this.visible;
        mapData.shareable = this.isRemoved;
        mapData.mapType = this.mapType;
        mapData.sharingStatus = this.sourceId;
        mapData.type = this.zoomLevel;
        mapData.cosmoId = this.mapId;
        mapData.changestamp = this.changeStamp;
        // The flags shift one place: showLabels goes to isPublic, showLegend to isRemoved,
        // showTraffic to hidden, showStreetView to trashed, and isPublic to starred.
        mapData.isPublic = this.showLabels;
        mapData.isRemoved = this.showLegend;
        mapData.hidden = this.showTraffic;
        mapData.trashed = this.showStreetView;
        mapData.starred = this.isPublic;
        mapData.iconSetVersion = this.version;
        // latitude, longitude, eastEdge and westEdge fill the East, West, North and South
        // bounding-box fields, in that order.
        mapData.boundingBoxEast = this.latitude;
        mapData.boundingBoxWest = this.longitude;
        mapData.boundingBoxNorth = this.eastEdge;
        mapData.boundingBoxSouth = this.westEdge;
        return mapData;
    }

    /**
     * A null message leaves every field as it was.
     */
    public final void applyProto(MapIdentityProto mapProto) {
        if (mapProto == null) {
            return;
        }
        this.name = mapProto.name;
        this.mapId = mapProto.mapKey;
        this.description = mapProto.description;
        this.author = mapProto.creator;
        // The four stats-derived fields are copied only when bit 8 of bitField0 is set. Otherwise
        // they keep earlier values, such as "" and -1 on a fresh builder.
        if ((mapProto.bitField0 & 8) != 0) {
            // Each read falls back to StatsProto.DEFAULT_INSTANCE when stats is null, so a missing
            // stats message yields default values rather than an exception.
            StatsProto startTime = mapProto.stats;
            if (startTime == null) {
                startTime = StatsProto.DEFAULT_INSTANCE;
            }
            this.styleStr = startTime.description;
            StatsProto startTime2 = mapProto.stats;
            if (startTime2 == null) {
                startTime2 = StatsProto.DEFAULT_INSTANCE;
            }
            this.createTime = startTime2.createTime;
            StatsProto startTime3 = mapProto.stats;
            if (startTime3 == null) {
                startTime3 = StatsProto.DEFAULT_INSTANCE;
            }
            this.optionStr = startTime3.extra;
            StatsProto startTime4 = mapProto.stats;
            if (startTime4 == null) {
                startTime4 = StatsProto.DEFAULT_INSTANCE;
            }
            this.timestamp = startTime4.modifiedTime;
        }
        // The tag and visibility are overwritten whether or not the stats bit is set.
        this.tag = mapProto.tag;
        this.visible = mapProto.visible;
    }

    /**
     * When mapData is null, applyProto changes nothing but zoomLevel is still set from the index.
     * toMapRecord later stores that index as the record's type.
     */
    public final void applyResult(MapResult mapResult) {
        applyProto(mapResult.mapData);
        this.zoomLevel = mapResult.index;
    }
}
