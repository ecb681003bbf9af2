package unnamed;

// Stand-in for protobuf-lite's GeneratedMessageLite.Builder: another name of the builder base MessageBuilder, which does the work.
public abstract class cva extends cxd {
    protected cva(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
