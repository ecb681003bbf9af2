/*
 * Builder whose addAllStyles appends values to the source list of the LayerMetadataProto it holds.
 */
package unnamed;

public final class LayerMetadataProtoBuilder extends MessageBuilder implements MessageOrBuilder {
    public LayerMetadataProtoBuilder() {
        super(LayerMetadataProto.DEFAULT_INSTANCE);
    }

    public final void addAllStyles(Iterable values) {
        // The copy-on-write step comes first, so the cast of instance below sees the object left
        // after copyOnWrite.
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        LayerMetadataProto msg = (LayerMetadataProto) instance;
        if (!msg.source.isModifiable()) {
            msg.source = MessageLite.mutableCopy(msg.source);
        }
        ProtoUtil.addAll(values, msg.source);
    }
}
