package unnamed;

public final class FeatureChangesProtoBuilder extends MessageBuilderLite implements MessageOrBuilder {
    public FeatureChangesProtoBuilder() {
        super(FeatureChangesProto.DEFAULT_INSTANCE);
    }

    public final void addAllDeleted(Iterable iterable) {
        if (this.isMutable) {
            this.copyOnWrite();
            this.isMutable = false;
        }
        FeatureChangesProto msg = (FeatureChangesProto) this.instance;
        msg.ensureDeletedMutable();
        ProtoUtil.addAll(iterable, msg.deleted);
    }

    public final void addAllModified(Iterable iterable) {
        if (this.isMutable) {
            this.copyOnWrite();
            this.isMutable = false;
        }
        FeatureChangesProto msg = (FeatureChangesProto) this.instance;
        msg.ensureModifiedMutable();
        ProtoUtil.addAll(iterable, msg.modified);
    }

    public final void addAllAdded(Iterable iterable) {
        if (this.isMutable) {
            this.copyOnWrite();
            this.isMutable = false;
        }
        FeatureChangesProto msg = (FeatureChangesProto) this.instance;
        msg.ensureAddedMutable();
        ProtoUtil.addAll(iterable, msg.added);
    }
}
