/*
 * Holds a count, a float scale and an int number, using the same dynamicMethod dispatch as the
 * sibling records.
 */
package unnamed;

public final class FloatRecord extends MessageLite implements MessageOrBuilder {
    public static final FloatRecord DEFAULT_INSTANCE = new FloatRecord();
    public int count;
    public float scale;
    public int number;

    static {
        MessageLite.registerDefaultInstance(FloatRecord.class, DEFAULT_INSTANCE);
    }

    private FloatRecord() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // Subtracting one means request 1 returns the byte 1 and request 3 builds message info,
        // while request 2 or any number outside 1 to 6 falls to null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new FloatRecord();
            case 4:
                return new ArrayMessageBuilder((char[][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
