/*
 * Message with one label string and its presence bits. dynamicMethod hands out fresh instances, a
 * SharedMessageBuilder and the default registered when the class loads.
 */
package unnamed;

public final class TextStyle extends MessageLite implements MessageOrBuilder {
    public static final TextStyle DEFAULT_INSTANCE = new TextStyle();
    public int bitField;
    public String label = "";

    static {
        MessageLite.registerDefaultInstance(TextStyle.class, DEFAULT_INSTANCE);
    }

    private TextStyle() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // Code 1 answers 1, 3 builds the message info, 4 a new instance, 5 a builder, 6 the
        // default, and others null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new TextStyle();
            case 4:
                return new SharedMessageBuilder((short[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
