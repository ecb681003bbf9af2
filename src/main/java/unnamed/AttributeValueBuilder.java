package unnamed;

public final class AttributeValueBuilder extends MessageBuilderLite implements MessageOrBuilder {
    public AttributeValueBuilder() {
        super(AttributeValue.DEFAULT_INSTANCE);
    }
}
