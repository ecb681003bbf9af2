/*
 * Request to change one map: it carries app version info, the map id string, a MapSpecProto and a
 * LayerChangesProto, with an int of flag bits. Message fields start null, and dynamicMethod gives
 * the runtime new instances, the shared default and a builder.
 */
package unnamed;

public final class MapUpdateRequestProto extends MessageLite implements MessageOrBuilder {
    public static final MapUpdateRequestProto DEFAULT_INSTANCE = new MapUpdateRequestProto();
    public int bitField0;
    public AppVersionInfo versionInfo;
    public String mapId = "";
    public MapSpecProto mapSpec;
    public LayerChangesProto layerChanges;

    static {
        MessageLite.registerDefaultInstance(MapUpdateRequestProto.class, DEFAULT_INSTANCE);
    }

    private MapUpdateRequestProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new MapUpdateRequestProto();
            case 4:
                // (char[]) null picks ArrayMessageBuilder's char[] overload; other files call it
                // with other array types too, so an uncast null would be ambiguous and would not
                // compile.
                return new ArrayMessageBuilder((char[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
