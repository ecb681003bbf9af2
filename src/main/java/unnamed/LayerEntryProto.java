/*
 * Message pairing a LayerMetadataProto with a FeatureListProto, with fieldBits beside them.
 * dynamicMethod returns, by method number, its message info, a new empty instance, a
 * SharedMessageBuilder or the default instance.
 */
package unnamed;

public final class LayerEntryProto extends MessageLite implements MessageOrBuilder {
    public static final LayerEntryProto DEFAULT_INSTANCE = new LayerEntryProto();
    public int fieldBits;
    public LayerMetadataProto layer;
    public FeatureListProto features;

    static {
        MessageLite.registerDefaultInstance(LayerEntryProto.class, DEFAULT_INSTANCE);
    }

    private LayerEntryProto() {}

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
                return new LayerEntryProto();
            case 4:
                // The typed null selects the SharedMessageBuilder constructor overload that takes
                // long[].
                return new SharedMessageBuilder((long[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
