package unnamed;

// Stand-in for protobuf-lite's GeneratedMessageLite.Builder: another name of the builder base MessageBuilder, which does the work.
public abstract class ProtoBuilderBase extends ProtoBuilder {
    protected ProtoBuilderBase(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
