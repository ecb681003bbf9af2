/*
 * Builder for StyleProto that starts from its shared default instance.
 */
package unnamed;

public final class StyleProtoBuilder extends MessageBuilder implements MessageOrBuilder {
    public StyleProtoBuilder() {
        super(StyleProto.DEFAULT_INSTANCE);
    }
}
