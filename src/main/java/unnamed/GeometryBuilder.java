/*
 * Builder for GeometryProto that appends built points and line strings to its lists.
 */
package unnamed;

public final class GeometryBuilder extends MessageBuilder implements MessageOrBuilder {
    public GeometryBuilder() {
        super(GeometryProto.DEFAULT_INSTANCE);
    }

    /**
     * Each call appends one more point and keeps the earlier ones.
     */
    public final void setPoint(PointBuilder value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        GeometryProto msg = (GeometryProto) instance;
        // The list may still be the shared empty one, so it is made mutable before add.
        if (!msg.points.isModifiable()) {
            msg.points = MessageLite.mutableCopy(msg.points);
        }
        msg.points.add(value.build());
    }

    /**
     * Like setPoint, this appends one built line string to lines after the same copy-on-write and
     * mutability steps.
     */
    public final void setLineString(PointListBuilder value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        GeometryProto msg = (GeometryProto) instance;
        if (!msg.lines.isModifiable()) {
            msg.lines = MessageLite.mutableCopy(msg.lines);
        }
        msg.lines.add(value.build());
    }
}
