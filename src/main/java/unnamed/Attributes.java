/*
 * A message holding one repeated list, with dynamicMethod passing AttributeValue.class along to
 * newMessageInfo.
 */
package unnamed;

public final class Attributes extends MessageLite implements MessageOrBuilder {
    public static final Attributes DEFAULT_INSTANCE = new Attributes();
    /**
     * Starts as the shared empty list; AttributesBuilder swaps it for a mutable copy before adding
     * to it.
     */
    public ProtoList attributes = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(Attributes.class, DEFAULT_INSTANCE);
    }

    private Attributes() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", AttributeValue.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new Attributes();
            case 4:
                return new AttributesBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
