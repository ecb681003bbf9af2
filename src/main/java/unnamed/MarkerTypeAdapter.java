/*
 * Lists PanelButton actions, one row each with title and icon. The last row gets its own
 * background and keeps the secondary text colour, while every other row uses the marker-type label
 * colour.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class MarkerTypeAdapter extends ArrayAdapter<PanelButton> {
  private final int lastIndex;

  public MarkerTypeAdapter(Context context, PanelButton[] actions) {
    super(context, R.layout.marker_type_item, actions);
    // Fixed at construction from the array length; an empty array gives -1, which no row matches.
    this.lastIndex = super.getCount() - 1;
  }

  @Override
  public final View getView(int position, View view, ViewGroup parent) {
    PanelButton action = this.getItem(position);
    ItemViewHolder holder;
    int listPosition = position;
    int labelColor = R.color.text_secondary;

    // Initialize the view holder
    if (view == null) {
      view = LayoutInflater.from(this.getContext()).inflate(
          R.layout.marker_type_item, parent, false);
      holder = new ItemViewHolder();
      holder.container = view.findViewById(
          R.id.marker_type_item_container);
      holder.label = (TextView) view.findViewById(
          R.id.marker_type_item_label);
      holder.icon = (ImageView) view.findViewById(
          R.id.marker_type_item_icon);
      view.setTag(holder);
    } else {
      holder = (ItemViewHolder) view.getTag();
    }

    // Style the view
    int backgroundResId = listPosition == this.lastIndex
        ? R.drawable.marker_type_row_background_last
        : R.drawable.marker_type_row_background;
    // Example: with two actions lastIndex is 1, so row 0 gets the normal background and label
    // colour and row 1 gets the last-row ones.
    holder.container.setBackgroundResource(backgroundResId);
    holder.label.setText(action.titleResId);
    if (listPosition != this.lastIndex) {
      labelColor = R.color.marker_type_label;
    }
    holder.label.setTextColor(this.getContext().getResources().getColor(labelColor));
    holder.icon.setImageResource(action.iconResId);

    return view;
  }
}
