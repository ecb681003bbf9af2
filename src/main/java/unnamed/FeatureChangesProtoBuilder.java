/*
 * Builder that appends whole iterables of changes to the deleted, modified and added lists of a
 * FeatureChangesProto. Each method keeps the same order: copy on write if already built, make the
 * target list mutable, then append.
 */
package unnamed;

public final class FeatureChangesProtoBuilder extends MessageBuilder implements MessageOrBuilder {
    public FeatureChangesProtoBuilder() {
        super(FeatureChangesProto.DEFAULT_INSTANCE);
    }

    public final void addAllDeleted(Iterable iterable) {
        // After a build, the builder copies its message before changing it and clears isBuilt, so
        // later calls skip the copy until the next build.
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        FeatureChangesProto msg = (FeatureChangesProto) this.instance;
        // Must come before addAll, because the list may still be the shared empty one.
        msg.ensureDeletedMutable();
        ProtoUtil.addAll(iterable, msg.deleted);
    }

    public final void addAllModified(Iterable iterable) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        FeatureChangesProto msg = (FeatureChangesProto) this.instance;
        msg.ensureModifiedMutable();
        ProtoUtil.addAll(iterable, msg.modified);
    }

    public final void addAllAdded(Iterable iterable) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        FeatureChangesProto msg = (FeatureChangesProto) this.instance;
        msg.ensureAddedMutable();
        ProtoUtil.addAll(iterable, msg.added);
    }
}
