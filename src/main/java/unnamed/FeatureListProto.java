/*
 * Message holding a single list of features, with FeatureProto as the class named in its message
 * info.
 */
package unnamed;

public final class FeatureListProto extends MessageLite implements MessageOrBuilder {
    public static final FeatureListProto DEFAULT_INSTANCE = new FeatureListProto();
    /**
     * Stays the shared empty list until FeatureListBuilder copies it.
     */
    public ProtoList features = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(FeatureListProto.class, DEFAULT_INSTANCE);
    }

    private FeatureListProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // Codes are one above the labels: 4 makes an instance, 5 a FeatureListBuilder and 6
        // returns the default, while the rest get null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", FeatureProto.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new FeatureListProto();
            case 4:
                return new FeatureListBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
