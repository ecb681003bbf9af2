package unnamed;

// Stand-in for protobuf-lite's GeneratedMessageLite.Builder: another name of the builder base MessageBuilder, which does the work.
public abstract class cxd extends BaseBuilder {
    protected cxd(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
