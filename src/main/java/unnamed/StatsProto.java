/*
 * Message of two strings, description and extra, two long times, createTime and modifiedTime, and
 * an int of flag bits. Builders come from SharedMessageBuilder's float[] overload, which wraps
 * this class's DEFAULT_INSTANCE, and dynamicMethod returns fresh instances or the registered
 * default.
 */
package unnamed;

public final class StatsProto extends MessageLite implements MessageOrBuilder {
    public static final StatsProto DEFAULT_INSTANCE = new StatsProto();
    public int bitField0;
    public String description = "";
    public long createTime;
    public String extra = "";
    public long modifiedTime;

    static {
        MessageLite.registerDefaultInstance(StatsProto.class, DEFAULT_INSTANCE);
    }

    private StatsProto() {}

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
                return new StatsProto();
            case 4:
                return new SharedMessageBuilder((float[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
