/*
 * Label message with presence bits and one text string, plus a helper that restores the empty
 * default text.
 */
package unnamed;

public final class LabelStyle extends MessageLite implements MessageOrBuilder {
    public static final LabelStyle DEFAULT_INSTANCE = new LabelStyle();
    public int presenceBits;
    public String text = "";

    static {
        MessageLite.registerDefaultInstance(LabelStyle.class, DEFAULT_INSTANCE);
    }

    private LabelStyle() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // Codes are one above the labels; code 5 returns a LabelStyleBuilder.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new LabelStyle();
            case 4:
                return new LabelStyleBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * Puts back the empty default when text was set to null and leaves any other text as is; a
     * null style throws.
     */
    public static void normalize(LabelStyle style) {
        if (style.text == null) {
            style.text = "";
        }
    }
}
