/*
 * A message carrying a column id, a name and one field per value kind (integer, boolean, double,
 * string and date-time), alongside bitField0. dynamicMethod supplies the runtime's per-operation
 * objects and names AttributeValueBuilder as its builder.
 */
package unnamed;

public final class AttributeValue extends MessageLite implements MessageOrBuilder {
    public static final AttributeValue DEFAULT_INSTANCE = new AttributeValue();
    public int bitField0;
    public String columnId = "";
    public String name = "";
    public long integerValue;
    public boolean booleanValue;
    public double doubleValue;
    public String stringValue = "";
    public long dateTimeValue;

    static {
        MessageLite.registerDefaultInstance(AttributeValue.class, DEFAULT_INSTANCE);
    }

    private AttributeValue() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // The operation number is shifted down by one. Operation 2, and numbers above 6, return
        // null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                // A new empty instance on each call, while case 5 returns the shared default.
                return new AttributeValue();
            case 4:
                return new AttributeValueBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
