/*
 * Style message for value ranges: a name, a default FeatureStyleProto, two ints named count and
 * number, and a repeated list whose element type the message info gives as StyleRange. ranges
 * starts as the shared ProtoArrayList.EMPTY, and builders come from ArrayMessageBuilder's
 * boolean[][][] overload.
 */
package unnamed;

public final class RangeStylesProto extends MessageLite implements MessageOrBuilder {
    public static final RangeStylesProto DEFAULT_INSTANCE = new RangeStylesProto();
    public int count;
    public String name = "";
    public FeatureStyleProto defaultStyle;
    public int number;
    public ProtoList ranges = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(RangeStylesProto.class, DEFAULT_INSTANCE);
    }

    private RangeStylesProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", "", StyleRange.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new RangeStylesProto();
            case 4:
                return new ArrayMessageBuilder((boolean[][][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
