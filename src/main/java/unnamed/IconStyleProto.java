/*
 * Icon style message with flags, an IconAnchorProto shape, a FloatRecord extent, a name, a byte
 * string mode, a scale, an index and a label.
 */
package unnamed;

public final class IconStyleProto extends MessageLite implements MessageOrBuilder {
    public static final IconStyleProto DEFAULT_INSTANCE = new IconStyleProto();

    public int flags;

    public IconAnchorProto shape;

    public FloatRecord extent;

    public String name = "";

    public ByteString mode = ByteString.EMPTY;

    /**
     * scale and index have nonzero defaults, 1.0 and -1, so a fresh message is not all zero.
     */
    public float scale = 1.0f;

    public int index = -1;

    public String label = "";

    static {
        MessageLite.registerDefaultInstance(IconStyleProto.class, DEFAULT_INSTANCE);
    }

    private IconStyleProto() {}

    @Override
    protected final Object dynamicMethod(final int method, final Object arg) {
        // Codes are one above the labels: 4 makes an instance, 5 a builder and 6 returns the
        // default, while 2 and unknown codes get null.
        switch (method - 1) {
            case 0:
                return (byte) 1;

            case 2: {
                final Object[] objs = {
                    "", "", "",
                    "", "", "",
                    "", ""
                };
                return newMessageInfo(IconStyleProto.DEFAULT_INSTANCE, "", objs);
            }

            case 3:
                return new IconStyleProto();

            case 4:
                // The int[][] cast only picks which ArrayMessageBuilder constructor runs.
                return new ArrayMessageBuilder((int[][]) null);

            case 5:
                return IconStyleProto.DEFAULT_INSTANCE;

            default:
                return null;
        }
    }
}
