package unnamed;

public final class PointBuilder extends MessageBuilderLite implements MessageOrBuilder {
    public PointBuilder() {
        super(PointProto.DEFAULT_INSTANCE);
    }
}
