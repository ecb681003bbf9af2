package unnamed;

// Stand-in for protobuf-lite's GeneratedMessageLite.Builder: the base that every builder extends; the work is done in MessageBuilder, and the names between are its other names.
public abstract class MessageBuilderLite extends cva {
    protected MessageBuilderLite(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
