/*
 * Message with one repeated list of PropertyValue columns, starting as the shared empty list.
 * UserColumnsBuilder appends to it, and dynamicMethod hands out instances, that builder and the
 * registered default.
 */
package unnamed;

public final class UserColumns extends MessageLite implements MessageOrBuilder {
    public static final UserColumns DEFAULT_INSTANCE = new UserColumns();
    public ProtoList columns = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(UserColumns.class, DEFAULT_INSTANCE);
    }

    private UserColumns() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // Code 1 answers 1, 3 builds message info naming PropertyValue as the element class, 4 a
        // new instance, 5 a UserColumnsBuilder, 6 the default.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", PropertyValue.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new UserColumns();
            case 4:
                return new UserColumnsBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
