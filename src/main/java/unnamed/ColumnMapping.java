/*
 * Message with an int bit field and two strings, a column key and a column name, created only
 * through its default instance and dynamicMethod.
 */
package unnamed;

public final class ColumnMapping extends MessageLite implements MessageOrBuilder {
    public static final ColumnMapping DEFAULT_INSTANCE = new ColumnMapping();
    public int bitField;
    public String columnKey = "";
    public String columnName = "";

    static {
        MessageLite.registerDefaultInstance(ColumnMapping.class, DEFAULT_INSTANCE);
    }

    private ColumnMapping() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // Codes are one above the case labels, so code 2 and unknown codes fall through to null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ColumnMapping();
            case 4:
                // This message's builder is a SharedMessageBuilder, and the boolean[] cast selects
                // its constructor.
                return new SharedMessageBuilder((boolean[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
