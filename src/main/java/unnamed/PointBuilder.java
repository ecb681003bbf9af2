/*
 * Builder that starts from PointProto.DEFAULT_INSTANCE; PointProto.dynamicMethod creates one per
 * request.
 */
package unnamed;

public final class PointBuilder extends MessageBuilder implements MessageOrBuilder {
    public PointBuilder() {
        super(PointProto.DEFAULT_INSTANCE);
    }
}
