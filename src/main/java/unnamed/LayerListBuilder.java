/*
 * Builder that appends LayerEntryProto values to the layers list of the LayerListProto it holds.
 */
package unnamed;

public final class LayerListBuilder extends MessageBuilder implements MessageOrBuilder {
    public LayerListBuilder() {
        super(LayerListProto.DEFAULT_INSTANCE);
    }

    public final void addAllLayers(Iterable values) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        LayerListProto msg = (LayerListProto) instance;
        // The list is swapped for a mutable copy before the append, since it may still be the
        // shared EMPTY list.
        if (!msg.layers.isModifiable()) {
            msg.layers = MessageLite.mutableCopy(msg.layers);
        }
        ProtoUtil.addAll(values, msg.layers);
    }
}
