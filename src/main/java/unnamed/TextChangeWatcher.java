/*
 * Writes an attribute panel's text into its attribute after each edit. When the trimmed text is
 * empty it clears the string, integer and double fields; otherwise it parses the text by the
 * panel's value type, 0 as a long, 2 as a double and 3 as the string itself. Each write copies the
 * attribute into a builder, changes it and stores the rebuilt message back on the panel. Text that
 * does not parse leaves the attribute as it was.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Saves text to the attribute.
 */
final class TextChangeWatcher implements TextWatcher {
    final TextPanel panel;

        /**
         * Registered by TextPanel on its own EditText.
         */
        public TextChangeWatcher(TextPanel panel) {
            this.panel = panel;
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            // Trimming means "  42 " saves 42, and whitespace alone counts as empty.
            String enteredValue = panel.editText.getEditableText().toString().trim();
            if (enteredValue.isEmpty()) {
                // Clear the string, integer and double values.
                AttributeValue attribute = panel.getAttribute();
                MessageBuilder builder = (MessageBuilder) attribute.dynamicMethod(MethodToInvoke.NEW_BUILDER);
                builder.mergeFrom(attribute);
                AttributeValueBuilder valueBuilder = (AttributeValueBuilder) builder;
                // A built builder is copied first so that the message already handed out is not
                // modified.
                if (valueBuilder.isBuilt) {
                    valueBuilder.copyOnWrite();
                    valueBuilder.isBuilt = false;
                }
                AttributeValue stringValue = ((AttributeValue) valueBuilder.instance);
                AttributeValue defaultValue = AttributeValue.DEFAULT_INSTANCE;
                // -33 is ~32, so only the string's presence bit is cleared; -5 and -17 below clear
                // the integer and double bits.
                stringValue.bitField0 &= -33;
                stringValue.stringValue = AttributeValue.DEFAULT_INSTANCE.stringValue;
                long emptyLong = 0;
                if (valueBuilder.isBuilt) {
                    valueBuilder.copyOnWrite();
                    valueBuilder.isBuilt = false;
                }
                AttributeValue longValue = ((AttributeValue) valueBuilder.instance);
                longValue.bitField0 &= -5;
                longValue.integerValue = emptyLong;
                double emptyDouble = 0.0;
                AttributeValue doubleValue = ((AttributeValue) valueBuilder.instance);
                doubleValue.bitField0 &= -17;
                doubleValue.doubleValue = emptyDouble;
                // An empty box thus leaves none of the three value bits set.
                panel.setAttribute((AttributeValue) valueBuilder.build());
                return;
            }
            long parsedLong;
            double parsedDouble;
            // Only the field for the panel's type is set and other fields keep their earlier
            // values; types other than 0, 2 and 3 store nothing.
            switch (panel.valueType) {
                case 0: {
                    try {
                        // E.g. "-7" stores -7, while "1.5" or "12a" throw and are ignored, so the
                        // last valid number stays.
                        parsedLong = Long.parseLong(enteredValue);
                    } catch (NumberFormatException e) {
                        // ignore
                        return;
                    }
                    AttributeValue attribute = panel.getAttribute();
                    MessageBuilder builder = (MessageBuilder) attribute.dynamicMethod(MethodToInvoke.NEW_BUILDER);
                    builder.mergeFrom(attribute);
                    AttributeValueBuilder valueBuilder = (AttributeValueBuilder) builder;
                    if (valueBuilder.isBuilt) {
                        valueBuilder.copyOnWrite();
                        valueBuilder.isBuilt = false;
                    }
                    AttributeValue value = ((AttributeValue) valueBuilder.instance);
                    AttributeValue defaultValue = AttributeValue.DEFAULT_INSTANCE;
                    // Bit 4 marks integerValue as present, matching the clear above.
                    value.bitField0 |= 4;
                    value.integerValue = parsedLong;
                    panel.setAttribute((AttributeValue) valueBuilder.build());
                    break;
                }
                case 2: {
                    try {
                        // Double.parseDouble also accepts forms such as "1e3", stored as 1000.0.
                        parsedDouble = Double.parseDouble(enteredValue);
                    } catch (NumberFormatException e) {
                        // ignore
                        return;
                    }
                    AttributeValue attribute = panel.getAttribute();
                    MessageBuilder builder = (MessageBuilder) attribute.dynamicMethod(MethodToInvoke.NEW_BUILDER);
                    builder.mergeFrom(attribute);
                    AttributeValueBuilder valueBuilder = (AttributeValueBuilder) builder;
                    if (valueBuilder.isBuilt) {
                        valueBuilder.copyOnWrite();
                        valueBuilder.isBuilt = false;
                    }
                    AttributeValue value = ((AttributeValue) valueBuilder.instance);
                    AttributeValue defaultValue = AttributeValue.DEFAULT_INSTANCE;
                    // Bit 16 marks doubleValue as present.
                    value.bitField0 |= 16;
                    value.doubleValue = parsedDouble;
                    panel.setAttribute((AttributeValue) valueBuilder.build());
                    break;
                }
                case 3: {
                    AttributeValue attribute = panel.getAttribute();
                    MessageBuilder builder = (MessageBuilder) attribute.dynamicMethod(MethodToInvoke.NEW_BUILDER);
                    builder.mergeFrom(attribute);
                    AttributeValueBuilder valueBuilder = (AttributeValueBuilder) builder;
                    if (valueBuilder.isBuilt) {
                        valueBuilder.copyOnWrite();
                        valueBuilder.isBuilt = false;
                    }
                    AttributeValue value = ((AttributeValue) valueBuilder.instance);
                    AttributeValue defaultValue = AttributeValue.DEFAULT_INSTANCE;
                    enteredValue.getClass();
                    // Bit 32 marks stringValue as present; the stored text is the trimmed one.
                    value.bitField0 |= 32;
                    value.stringValue = enteredValue;
                    panel.setAttribute((AttributeValue) valueBuilder.build());
                    break;
                }
            }
        }

        @Override
        public final void beforeTextChanged(CharSequence text, int i, int size, int i2) {
        }

        @Override
        public final void onTextChanged(CharSequence text, int i, int i2, int i3) {
        }
    }
