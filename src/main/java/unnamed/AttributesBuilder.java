/*
 * A builder for Attributes whose only operation appends values to the repeated list.
 */
package unnamed;

public final class AttributesBuilder extends MessageBuilder implements MessageOrBuilder {
    public AttributesBuilder() {
        super(Attributes.DEFAULT_INSTANCE);
    }

    public final void addAllAttributes(Iterable values) {
        // After a build, copyOnWrite runs once before the instance changes, and clearing isBuilt
        // makes later calls skip it.
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Attributes msg = (Attributes) instance;
        // The list may still be the shared EMPTY one, so an unmodifiable list is replaced by a
        // mutable copy before addAll.
        if (!msg.attributes.isModifiable()) {
            msg.attributes = MessageLite.mutableCopy(msg.attributes);
        }
        ProtoUtil.addAll(values, msg.attributes);
    }
}
