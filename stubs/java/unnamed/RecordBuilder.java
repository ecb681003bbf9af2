package unnamed;

// Stand-in for protobuf-lite's GeneratedMessageLite.Builder: another name of the builder base MessageBuilder, which does the work.
public abstract class RecordBuilder extends ProtoBuilderBase {
    protected RecordBuilder(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
