/*
 * Builder for PointListProto that appends built PointProto messages one at a time.
 */
package unnamed;

public final class PointListBuilder extends MessageBuilder implements MessageOrBuilder {
    public PointListBuilder() {
        super(PointListProto.DEFAULT_INSTANCE);
    }

    public final void addPoints(PointBuilder value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        PointListProto msg = (PointListProto) instance;
        // points begins as the shared ProtoArrayList.EMPTY, so a mutable copy replaces it before
        // the first add.
        if (!msg.points.isModifiable()) {
            msg.points = MessageLite.mutableCopy(msg.points);
        }
        msg.points.add(value.build());
    }
}
