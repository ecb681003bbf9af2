/*
 * Builder for LabelStyle that starts from its default instance and has no setters.
 */
package unnamed;

public final class LabelStyleBuilder extends MessageBuilder implements MessageOrBuilder {
    public LabelStyleBuilder() {
        super(LabelStyle.DEFAULT_INSTANCE);
    }
}
