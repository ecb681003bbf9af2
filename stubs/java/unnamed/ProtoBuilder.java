package unnamed;

// Stand-in for protobuf-lite's GeneratedMessageLite.Builder: another name of the builder base MessageBuilder, which does the work.
public abstract class ProtoBuilder extends MessageBuilder {
    protected ProtoBuilder(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
