/*
 * Message carrying three lists of feature changes (added, modified and deleted), each left as the
 * shared empty list until something writes to it. FeatureChangesProtoBuilder reaches the lists
 * through the ensure methods, which swap an unmodifiable list for a mutable copy before anything
 * is appended.
 */
package unnamed;

public final class FeatureChangesProto extends MessageLite implements MessageOrBuilder {
    public static final FeatureChangesProto DEFAULT_INSTANCE = new FeatureChangesProto();
    /**
     * All three lists start as the shared empty list, which must not be written to directly.
     */
    public ProtoList added = ProtoArrayList.EMPTY;
    public ProtoList modified = ProtoArrayList.EMPTY;
    public ProtoList deleted = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(FeatureChangesProto.class, DEFAULT_INSTANCE);
    }

    private FeatureChangesProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // Dispatch codes are one above the case labels; code 5 returns a
        // FeatureChangesProtoBuilder.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", FeatureProto.class, "", FeatureProto.class, ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new FeatureChangesProto();
            case 4:
                return new FeatureChangesProtoBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final void ensureAddedMutable() {
        ProtoList list = added;
        // A list that is already mutable is kept, so repeated calls copy at most once, and the
        // copy carries over the current elements.
        if (!list.isModifiable()) {
            added = MessageLite.mutableCopy(list);
        }
    }

    public final void ensureModifiedMutable() {
        ProtoList list = modified;
        if (!list.isModifiable()) {
            modified = MessageLite.mutableCopy(list);
        }
    }

    public final void ensureDeletedMutable() {
        ProtoList list = deleted;
        if (!list.isModifiable()) {
            deleted = MessageLite.mutableCopy(list);
        }
    }
}
