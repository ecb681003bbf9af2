/*
 * Builder for FeatureProto whose one operation appends attribute values.
 */
package unnamed;

public final class FeatureProtoBuilder extends MessageBuilder implements MessageOrBuilder {
    public FeatureProtoBuilder() {
        super(FeatureProto.DEFAULT_INSTANCE);
    }

    /**
     * Appends to attributes after the copy-on-write step and after making the list mutable, in
     * that order.
     */
    public final void addAllFeatureData(Iterable values) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FeatureProto msg = (FeatureProto) instance;
        if (!msg.attributes.isModifiable()) {
            msg.attributes = MessageLite.mutableCopy(msg.attributes);
        }
        ProtoUtil.addAll(values, msg.attributes);
    }
}
