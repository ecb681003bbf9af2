/*
 * Message for one changed layer: its LayerMetadataProto, a label string and a FeatureChangesProto,
 * with bitField0 beside them. LayerChangesProto keeps lists of these. dynamicMethod serves info,
 * instances, a SharedMessageBuilder or the default instance by method number.
 */
package unnamed;

public final class LayerUpdateProto extends MessageLite implements MessageOrBuilder {
    public static final LayerUpdateProto DEFAULT_INSTANCE = new LayerUpdateProto();
    public int bitField0;
    public LayerMetadataProto metadata;
    public String label = "";
    public FeatureChangesProto featureChanges;

    static {
        MessageLite.registerDefaultInstance(LayerUpdateProto.class, DEFAULT_INSTANCE);
    }

    private LayerUpdateProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new LayerUpdateProto();
            case 4:
                // The char[][][] cast on null only picks a SharedMessageBuilder constructor
                // overload.
                return new SharedMessageBuilder((char[][][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
