package unnamed;

public final class StyleProtoBuilder extends MessageBuilderLite implements MessageOrBuilder {
    public StyleProtoBuilder() {
        super(StyleProto.DEFAULT_INSTANCE);
    }
}
