/*
 * Holds a private int bit word and an int value, and its message info carries VersionStatusEnum's
 * verifier.
 */
package unnamed;

public final class StatusFlag extends MessageLite implements MessageOrBuilder {
    public static final StatusFlag DEFAULT_INSTANCE = new StatusFlag();
    private int bits;
    public int value;

    static {
        // Registration needs DEFAULT_INSTANCE to be set already, which holds because its
        // declaration comes before this block.
        MessageLite.registerDefaultInstance(StatusFlag.class, DEFAULT_INSTANCE);
    }

    private StatusFlag() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", VersionStatusEnum.verifier()};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new StatusFlag();
            case 4:
                // Unlike the other records, this one gets its builder from SharedMessageBuilder
                // through a byte[][][] cast rather than from ArrayMessageBuilder.
                return new SharedMessageBuilder((byte[][][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
