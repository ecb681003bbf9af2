/*
 * A message with a version code, a name and presenceBits. DEFAULT_INSTANCE is registered with
 * MessageLite when the class loads, and dynamicMethod hands the runtime its per-operation objects.
 */
package unnamed;

public final class AppVersionInfo extends MessageLite implements MessageOrBuilder {
    public static final AppVersionInfo DEFAULT_INSTANCE = new AppVersionInfo();
    public int presenceBits;
    public int versionCode;
    public String versionName = "";

    static {
        MessageLite.registerDefaultInstance(AppVersionInfo.class, DEFAULT_INSTANCE);
    }

    private AppVersionInfo() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // The operation number is shifted down by one. Operation 2, and any number with no case,
        // returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                // A new empty instance on each call, unlike case 5, which returns the shared
                // default.
                return new AppVersionInfo();
            case 4:
                return new SharedMessageBuilder((double[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
