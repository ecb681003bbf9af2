/*
 * Geometry message with three lists, points, lines and polygons, all starting as the shared empty
 * list.
 */
package unnamed;

public final class GeometryProto extends MessageLite implements MessageOrBuilder {
    public static final GeometryProto DEFAULT_INSTANCE = new GeometryProto();
    public ProtoList points = ProtoArrayList.EMPTY;
    public ProtoList lines = ProtoArrayList.EMPTY;
    public ProtoList polygons = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(GeometryProto.class, DEFAULT_INSTANCE);
    }

    private GeometryProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // Codes are one above the labels: 4 makes an instance, 5 a GeometryBuilder and 6 returns
        // the default.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                // Besides the strings, the table names PointProto, PointListProto and
                // PolygonProto, in the same order as the three list fields.
                Object[] objects = {"", PointProto.class, "", PointListProto.class, "", PolygonProto.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new GeometryProto();
            case 4:
                return new GeometryBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
