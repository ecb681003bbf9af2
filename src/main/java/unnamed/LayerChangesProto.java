/*
 * Message with three repeated lists, added, modified and deleted, each starting as the shared
 * ProtoArrayList.EMPTY. dynamicMethod answers MessageLite's numbered calls with message info, new
 * instances, a LayerChangesProtoBuilder or the default instance. Before the builder appends to a
 * list, it calls the matching ensure method. If the list reports itself not modifiable, that
 * method replaces it with MessageLite.mutableCopy of it.
 */
package unnamed;

public final class LayerChangesProto extends MessageLite implements MessageOrBuilder {
    public static final LayerChangesProto DEFAULT_INSTANCE = new LayerChangesProto();
    public ProtoList added = ProtoArrayList.EMPTY;
    public ProtoList modified = ProtoArrayList.EMPTY;
    public ProtoList deleted = ProtoArrayList.EMPTY;

    static {
        // DEFAULT_INSTANCE is declared above this block, so static initialization order makes it
        // non-null when it is passed here.
        MessageLite.registerDefaultInstance(LayerChangesProto.class, DEFAULT_INSTANCE);
    }

    private LayerChangesProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // The cases use the method number minus one: method 1 gives byte 1, 3 the message info, 4
        // a fresh empty message, 5 a new builder and 6 the default instance. Method 2 and any
        // other number give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {
                    "",
                    LayerUpdateProto.class,
                    "",
                    LayerUpdateProto.class,
                    ""
                };
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new LayerChangesProto();
            case 4:
                return new LayerChangesProtoBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final void ensureAddedMutable() {
        ProtoList list = this.added;
        if (!list.isModifiable()) {
            this.added = MessageLite.mutableCopy(list);
        }
    }

    public final void ensureModifiedMutable() {
        ProtoList list = this.modified;
        if (!list.isModifiable()) {
            this.modified = MessageLite.mutableCopy(list);
        }
    }

    public final void ensureDeletedMutable() {
        ProtoList list = this.deleted;
        if (!list.isModifiable()) {
            this.deleted = MessageLite.mutableCopy(list);
        }
    }
}
