/*
 * Holds a message with a private int flag word, a name that defaults to empty and a nested
 * FeatureStyleProto, all served through the numbered dynamicMethod requests.
 */
package unnamed;

public final class BooleanRecord extends MessageLite implements MessageOrBuilder {
    public static final BooleanRecord DEFAULT_INSTANCE = new BooleanRecord();
    private int bitFlags;
    public String name = "";
    public FeatureStyleProto style;

    static {
        MessageLite.registerDefaultInstance(BooleanRecord.class, DEFAULT_INSTANCE);
    }

    private BooleanRecord() {}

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
                return new BooleanRecord();
            case 4:
                // The boolean[][] cast picks the constructor that wraps BooleanRecord's own
                // default; a bare null would be ambiguous among the array overloads.
                return new ArrayMessageBuilder((boolean[][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
