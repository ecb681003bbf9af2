/*
 * Column description message: a name, an int type, an included flag, an id string and an int of
 * flag bits. Builders come from SharedMessageBuilder's int[] overload, and SchemaLookup hands out
 * DEFAULT_INSTANCE when a column is missing.
 */
package unnamed;

public final class PropertyValue extends MessageLite implements MessageOrBuilder {
    public static final PropertyValue DEFAULT_INSTANCE = new PropertyValue();
    public int bitField;
    public String name = "";
    public int type;
    public boolean included;
    public String id = "";

    static {
        MessageLite.registerDefaultInstance(PropertyValue.class, DEFAULT_INSTANCE);
    }

    private PropertyValue() {}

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
                return new PropertyValue();
            case 4:
                return new SharedMessageBuilder((int[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * Sets bit value 4 in bitField along with included = true and leaves the other bits alone;
     * bitField 1 becomes 5, and a second call changes nothing.
     */
    public static void normalize(PropertyValue column) {
        column.bitField |= 4;
        column.included = true;
    }
}
