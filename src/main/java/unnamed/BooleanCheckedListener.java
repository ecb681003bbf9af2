/*
 * Handles a switch toggle on a boolean row. It copies the bound attribute with booleanValue
 * changed, writes it to the adapter's values and rebinds the holder.
 */
package unnamed;

import android.widget.CompoundButton;

final class BooleanCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final BooleanViewHolder viewHolder;

  public BooleanCheckedListener(BooleanViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    BooleanViewHolder viewHolder = this.viewHolder;
    UiUtils.hideKeyboard(viewHolder.context, viewHolder.labelView);
    AttributeViewHolder attributeViewHolder = this.viewHolder;
    // Attributes are immutable messages, so a builder copy is made and then replaced in the
    // adapter, not edited in place.
    MessageLite message = attributeViewHolder.getAttribute();
    MessageBuilder builder = (MessageBuilder) message.dynamicMethod(MethodToInvoke.NEW_BUILDER);
    builder.mergeFrom(message);
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    AttributeValue value = (AttributeValue) builder.instance;
    AttributeValue defaultInstance = AttributeValue.DEFAULT_INSTANCE;
    // Bit 8 marks booleanValue as set, the same bit FeatureEditFragment uses for the map row's
    // boolean.
    value.bitField0 |= 8;
    value.booleanValue = isChecked;
    // setAttribute writes adapter.values directly, without notifyItemChanged.
    attributeViewHolder.setAttribute((AttributeValue) builder.build());
    // Rebinding updates the on/off label. The switch already holds isChecked, so setChecked does
    // not fire this listener again.
    this.viewHolder.bindValue();
  }
}
