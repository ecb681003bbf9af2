/*
 * Message holding an ordered, repeated list of PointProto points; PolygonProto uses it for its
 * rings and ProtoConverter turns it into LatLng lists. points starts as ProtoArrayList.EMPTY, and
 * PointListBuilder.addPoints swaps in a mutable copy before adding; the message info carries
 * PointProto.class for that list.
 */
package unnamed;

public final class PointListProto extends MessageLite implements MessageOrBuilder {
    public static final PointListProto DEFAULT_INSTANCE = new PointListProto();
    public ProtoList points = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(PointListProto.class, DEFAULT_INSTANCE);
    }

    private PointListProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", PointProto.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new PointListProto();
            case 4:
                return new PointListBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
