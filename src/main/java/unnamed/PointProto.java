/*
 * Message for one coordinate: latitude and longitude doubles plus an int of flag bits.
 * ProtoConverter.toLatLng copies the two doubles into a LatLng as they are, so an unset point
 * gives 0.0, 0.0; its builders are PointBuilder instances.
 */
package unnamed;

public final class PointProto extends MessageLite implements MessageOrBuilder {
    public static final PointProto DEFAULT_INSTANCE = new PointProto();
    public int bitField;
    public double latitude;
    public double longitude;

    static {
        MessageLite.registerDefaultInstance(PointProto.class, DEFAULT_INSTANCE);
    }

    private PointProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new PointProto();
            case 4:
                return new PointBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
