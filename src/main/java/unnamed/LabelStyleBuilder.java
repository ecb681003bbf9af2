package unnamed;

public final class LabelStyleBuilder extends MessageBuilderLite implements MessageOrBuilder {
    public LabelStyleBuilder() {
        super(LabelStyle.DEFAULT_INSTANCE);
    }
}
