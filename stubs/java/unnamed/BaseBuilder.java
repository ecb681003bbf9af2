package unnamed;

// Stand-in for protobuf-lite's GeneratedMessageLite.Builder: another name of the builder base MessageBuilder, which does the work.
public abstract class BaseBuilder extends RecordBuilder {
    protected BaseBuilder(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
