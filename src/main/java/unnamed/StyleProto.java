/*
 * Message with presence bits, a LabelStyle and a repeated list of MediaProto entries that starts
 * as the shared empty list. dynamicMethod serves new instances, a StyleProtoBuilder and the
 * registered default.
 */
package unnamed;

public final class StyleProto extends MessageLite implements MessageOrBuilder {
    public static final StyleProto DEFAULT_INSTANCE = new StyleProto();
    public int presenceBits;
    public LabelStyle labelStyle;
    public ProtoList photos = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(StyleProto.class, DEFAULT_INSTANCE);
    }

    private StyleProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // Code 1 answers 1, 3 builds message info naming MediaProto as the list's element class, 4
        // a new instance, 5 a StyleProtoBuilder, 6 the default, and anything else null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", MediaProto.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new StyleProto();
            case 4:
                return new StyleProtoBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
