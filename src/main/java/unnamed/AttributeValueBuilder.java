/*
 * A builder that starts from AttributeValue's shared default instance and has no setters of its
 * own.
 */
package unnamed;

public final class AttributeValueBuilder extends MessageBuilder implements MessageOrBuilder {
    public AttributeValueBuilder() {
        super(AttributeValue.DEFAULT_INSTANCE);
    }
}
