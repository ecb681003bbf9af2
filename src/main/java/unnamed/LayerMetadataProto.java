/*
 * Message describing one layer. It holds a name, title, stats, display mode, column mapping, style
 * settings, a visible flag, myMapsId, layerType and a repeated source list of PropertyValue.
 * dynamicMethod hands out, by method number, its message info, new instances, a
 * LayerMetadataProtoBuilder or the default instance.
 */
package unnamed;

public final class LayerMetadataProto extends MessageLite implements MessageOrBuilder {
    public static final LayerMetadataProto DEFAULT_INSTANCE = new LayerMetadataProto();
    public int bitField0;
    public String name = "";
    public String title = "";
    public StatsProto stats;
    public int displayMode;
    public ColumnMapping columnMapping;
    /**
     * The same LayerStyleSettingsProto type whose number and count bits LayerDisplay decodes.
     */
    public LayerStyleSettingsProto style;
    public boolean visible;
    public String myMapsId = "";
    public int layerType;
    /**
     * Starts as the shared EMPTY list; LayerMetadataProtoBuilder.addAllStyles swaps it for a
     * mutable copy before adding.
     */
    public ProtoList source = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(LayerMetadataProto.class, DEFAULT_INSTANCE);
    }

    private LayerMetadataProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", "", "", "", "", "", "", "", PropertyValue.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new LayerMetadataProto();
            case 4:
                return new LayerMetadataProtoBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
