/*
 * Message with presence bits in count, two strings and a nested FeatureStyleProto. The runtime
 * reaches it only through dynamicMethod, which hands out new instances, a builder and the shared
 * default registered when the class loads.
 */
package unnamed;

public final class StyleCategoryProto extends MessageLite implements MessageOrBuilder {
    public static final StyleCategoryProto DEFAULT_INSTANCE = new StyleCategoryProto();
    public int count;
    public String name = "";
    public String label = "";
    public FeatureStyleProto sourceA;

    static {
        // Registration runs after DEFAULT_INSTANCE is set, so the runtime can look up the default
        // by class.
        MessageLite.registerDefaultInstance(StyleCategoryProto.class, DEFAULT_INSTANCE);
    }

    private StyleCategoryProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // Codes are shifted down by one: code 1 answers 1, 3 builds the message info, 4 a new
        // empty instance, 5 a builder, 6 the default, and 2 or any other code gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new StyleCategoryProto();
            case 4:
                return new ArrayMessageBuilder((float[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * Clears only bit 0 of count and resets name, so count 3 becomes 2 and every other field stays
     * as it was.
     */
    public static void clearName(StyleCategoryProto record) {
        record.count &= ~1;
        record.name = "";
    }
}
