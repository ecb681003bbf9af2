/*
 * Builder whose three addAll methods append an Iterable to one list of the LayerChangesProto it
 * holds as instance.
 */
package unnamed;

public final class LayerChangesProtoBuilder extends MessageBuilder implements MessageOrBuilder {
    public LayerChangesProtoBuilder() {
        super(LayerChangesProto.DEFAULT_INSTANCE);
    }

    public final void addAllDeleted(Iterable iterable) {
        // This check runs before instance is read. Once a build has happened, copyOnWrite is
        // called and isBuilt cleared, so the cast and append below act on whatever instance holds
        // after that call.
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        LayerChangesProto msg = (LayerChangesProto) this.instance;
        // Needed before the append, since the list may still be the shared EMPTY one or another
        // list that is not modifiable.
        msg.ensureDeletedMutable();
        ProtoUtil.addAll(iterable, msg.deleted);
    }

    public final void addAllModified(Iterable iterable) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        LayerChangesProto msg = (LayerChangesProto) this.instance;
        msg.ensureModifiedMutable();
        ProtoUtil.addAll(iterable, msg.modified);
    }

    public final void addAllAdded(Iterable iterable) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        LayerChangesProto msg = (LayerChangesProto) this.instance;
        msg.ensureAddedMutable();
        ProtoUtil.addAll(iterable, msg.added);
    }
}
