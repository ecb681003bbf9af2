/*
 * Builds UserColumns by appending columns, one at a time or from an iterable, to the builder's
 * instance.
 */
package unnamed;

public final class UserColumnsBuilder extends MessageBuilder implements MessageOrBuilder {
    public UserColumnsBuilder() {
        super(UserColumns.DEFAULT_INSTANCE);
    }

    public final void addColumn(PropertyValue value) {
        // Once built, the instance is copied before any change and the flag is cleared, so later
        // calls in a row skip the copy.
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        UserColumns msg = (UserColumns) instance;
        // An unmodifiable list, such as the shared empty one, is swapped for a mutable copy before
        // adding.
        if (!msg.columns.isModifiable()) {
            msg.columns = MessageLite.mutableCopy(msg.columns);
        }
        msg.columns.add(value);
    }

    public final void setSource(Iterable values) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        UserColumns msg = (UserColumns) instance;
        if (!msg.columns.isModifiable()) {
            msg.columns = MessageLite.mutableCopy(msg.columns);
        }
        ProtoUtil.addAll(values, msg.columns);
    }
}
