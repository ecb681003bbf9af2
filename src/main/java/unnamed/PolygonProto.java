/*
 * Polygon message: outerRing is one PointListProto and holes is a repeated list whose element
 * type, PointListProto.class, appears in the message info. outerRing stays null until set and
 * holes starts as the shared ProtoArrayList.EMPTY. Builders come from SharedMessageBuilder's
 * byte[] overload, which wraps this class's default.
 */
package unnamed;

public final class PolygonProto extends MessageLite implements MessageOrBuilder {
    public static final PolygonProto DEFAULT_INSTANCE = new PolygonProto();
    public int bitField;
    public PointListProto outerRing;
    public ProtoList holes = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(PolygonProto.class, DEFAULT_INSTANCE);
    }

    private PolygonProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", PointListProto.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new PolygonProto();
            case 4:
                return new SharedMessageBuilder((byte[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
