/*
 * Message for one feature: name, layer name, geometry, style, route info and a list of
 * AttributeValue entries, plus an int bit field. Built through FeatureProtoBuilder.
 */
package unnamed;

public final class FeatureProto extends MessageLite implements MessageOrBuilder {
    public static final FeatureProto DEFAULT_INSTANCE = new FeatureProto();
    public int bitField0;
    public String name = "";
    public String layerName = "";
    /**
     * The three message fields start null, unlike the strings, which start empty.
     */
    public GeometryProto geometry;
    public StyleProto style;
    public RouteInfoProto routeInfo;
    /**
     * Appended to only through FeatureProtoBuilder, which first copies it out of the shared empty
     * list.
     */
    public ProtoList attributes = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(FeatureProto.class, DEFAULT_INSTANCE);
    }

    private FeatureProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", "", "", "", AttributeValue.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new FeatureProto();
            case 4:
                // Code 5 of the dispatch lands here and yields a fresh builder based on the
                // default instance.
                return new FeatureProtoBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
