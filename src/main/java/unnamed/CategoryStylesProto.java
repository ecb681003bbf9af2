/*
 * Message holding a name, one FeatureStyleProto, a list and a count. The MessageLite base reaches
 * it only through dynamicMethod, which hands out the default instance, fresh instances, builders
 * and message info.
 */
package unnamed;

public final class CategoryStylesProto extends MessageLite implements MessageOrBuilder {
    public static final CategoryStylesProto DEFAULT_INSTANCE = new CategoryStylesProto();
    public String name = "";
    public FeatureStyleProto sourceA;
    public ProtoList payload = ProtoArrayList.EMPTY;
    public int count;

    static {
        // Runs after DEFAULT_INSTANCE is assigned because static initializers run in text order;
        // moving this block above the field would register null.
        MessageLite.registerDefaultInstance(CategoryStylesProto.class, DEFAULT_INSTANCE);
    }

    private CategoryStylesProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // The code is shifted down by one: 1 returns the byte 1, 3 the message info, 4 a new
        // instance, 5 a builder and 6 the default instance, while 2 and every other code get null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {
                    "",
                    "",
                    StyleCategoryProto.class,
                    "",
                    ""
                };
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new CategoryStylesProto();
            case 4:
                // The cast only picks which ArrayMessageBuilder constructor runs.
                return new ArrayMessageBuilder((byte[][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
