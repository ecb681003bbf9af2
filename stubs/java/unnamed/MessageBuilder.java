package unnamed;

// Stand-in for protobuf-lite's GeneratedMessageLite.Builder, the copy-on-write builder base; ProtoBuilder,
// ProtoBuilderBase, RecordBuilder, BaseBuilder, cxd, cva and MessageBuilderLite are its other names, thin subclasses
// in that order, and builders extend MessageBuilderLite. The callers know the message under construction as
// instance, message or a and the "built, copy before writing" flag as isBuilt, built, isMutable or b: build() sets
// every flag, a copy clears them, and the three message fields always hold the same message.
public abstract class MessageBuilder implements MessageOrBuilder {
    public ProtoMessage instance;
    public ProtoMessage message;
    public ProtoMessage a;
    public boolean isBuilt;
    public boolean built;
    public boolean isMutable;
    public boolean b;

    protected MessageBuilder(ProtoMessage defaultInstance) {
        setInstance((ProtoMessage) defaultInstance.dynamicMethod(4, null));
    }

    private void setInstance(ProtoMessage newInstance) {
        instance = newInstance;
        message = newInstance;
        a = newInstance;
    }

    private void setBuilt(boolean value) {
        isBuilt = value;
        built = value;
        isMutable = value;
        b = value;
    }

    // Puts a copy of the message in its place, so a message already built is never changed.
    public void copyOnWrite() {
        ProtoMessage copy = (ProtoMessage) instance.dynamicMethod(4, null);
        ProtoMessage.copyFields(instance, copy);
        setInstance(copy);
        setBuilt(false);
    }

    public void copyOnWriteInternal() {
        copyOnWrite();
    }

    public void p() {
        copyOnWrite();
    }

    public void ensureMutable() {
        copyOnWrite();
    }

    public ProtoMessage build() {
        ProtoMessage.freeze(instance);
        setBuilt(true);
        return instance;
    }

    public ProtoMessage m() {
        return build();
    }

    public MessageBuilder mergeFrom(ProtoMessage other) {
        if (isBuilt || built || isMutable || b) {
            copyOnWrite();
        }
        ProtoMessage.mergeFields(other, instance);
        return this;
    }

    public MessageBuilder r(ProtoMessage other) {
        return mergeFrom(other);
    }

    public MessageBuilder mergeFrom(byte[] data, ProtoExtensionRegistry registry) throws ProtoParseException {
        return mergeFrom(ProtoMessage.parseFrom(instance, data));
    }
}
