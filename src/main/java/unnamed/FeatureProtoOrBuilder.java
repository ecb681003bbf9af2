package unnamed;

public final class FeatureProtoOrBuilder extends MessageBuilder implements MessageOrBuilder {
    public FeatureProtoOrBuilder() {
        super(FeatureProto.DEFAULT_INSTANCE);
    }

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
