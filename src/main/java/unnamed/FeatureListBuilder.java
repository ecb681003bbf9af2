/*
 * Builder for FeatureListProto whose one operation appends features to its list.
 */
package unnamed;

public final class FeatureListBuilder extends MessageBuilder implements MessageOrBuilder {
    public FeatureListBuilder() {
        super(FeatureListProto.DEFAULT_INSTANCE);
    }

    public final void addAllFeatures(Iterable values) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FeatureListProto msg = (FeatureListProto) instance;
        // The list starts as the shared empty one and is copied once, before the first append.
        if (!msg.features.isModifiable()) {
            msg.features = MessageLite.mutableCopy(msg.features);
        }
        ProtoUtil.addAll(values, msg.features);
    }
}
