/*
 * Unlike protobuf-lite, copyOnWrite copies the message on every call, built or not, where the
 * library copies only after build. The registry passed to mergeFrom is ignored.
 */
package unnamed;

// Stand-in for protobuf-lite's GeneratedMessageLite.Builder, the copy-on-write builder base that every builder
// extends. instance is the message under construction and isBuilt the "built, copy before writing" flag: build()
// sets it and a copy clears it. Some callers know them as message and built: both names always hold the same.
public abstract class MessageBuilder implements MessageOrBuilder {
    public MessageLite instance;
    public MessageLite message;
    public boolean isBuilt;
    public boolean built;

    protected MessageBuilder(MessageLite defaultInstance) {
        setInstance((MessageLite) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null));
    }

    private void setInstance(MessageLite newInstance) {
        instance = newInstance;
        message = newInstance;
    }

    private void setBuilt(boolean value) {
        isBuilt = value;
        built = value;
    }

    // Puts a copy of the message in its place, so a message already built is never changed.
    public void copyOnWriteInternal() {
        MessageLite copy = (MessageLite) instance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null);
        MessageLite.copyFields(instance, copy);
        setInstance(copy);
        setBuilt(false);
    }

    public void copyOnWrite() {
        copyOnWriteInternal();
    }

    public MessageLite build() {
        MessageLite.freeze(instance);
        setBuilt(true);
        return instance;
    }

    public MessageBuilder mergeFrom(MessageLite other) {
        if (isBuilt || built) {
            copyOnWriteInternal();
        }
        MessageLite.mergeFields(other, instance);
        return this;
    }

    public MessageBuilder mergeFrom(byte[] data, ExtensionRegistryLite registry) throws ProtoParseException {
        return mergeFrom(MessageLite.parseFrom(instance, data));
    }
}
