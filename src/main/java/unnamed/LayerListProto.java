/*
 * Message holding one repeated list, layers, whose element class LayerEntryProto is named in the
 * message info array. LayerListBuilder fills the list, and dynamicMethod returns that builder, new
 * instances or the default instance by method number.
 */
package unnamed;

public final class LayerListProto extends MessageLite implements MessageOrBuilder {
    public static final LayerListProto DEFAULT_INSTANCE = new LayerListProto();
    /**
     * Starts as the shared EMPTY list; LayerListBuilder makes it mutable before appending.
     */
    public ProtoList layers = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(LayerListProto.class, DEFAULT_INSTANCE);
    }

    private LayerListProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", LayerEntryProto.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new LayerListProto();
            case 4:
                return new LayerListBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
