package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Common base class for attribute view holders. Contains the common logic for storing the title
 * text view, as well as references back to the adapter for value loading and updating.
 */
public abstract class AttributeViewHolder extends RecyclerView.ViewHolder {
  public final TextView titleView;
  public final Context context;
  public FeatureAttributeAdapter adapter;
  public int valueType;
  public int position;

  public AttributeViewHolder(Context context, View view, int valueType) {
    super(view);
    this.context = context;
    this.titleView = ((TextView) view.findViewById(R.id.name));
    this.valueType = valueType;
  }

  /** Gets all text views contained within this holder, to apply font sizes. */
  public abstract List getTextViews();

  /** Gets the attribute bound to this view holder. */
  public final AttributeValue getAttribute() {
    // Valid only after the adapter's bind has set adapter and position.
    return adapter.getValue(position);
  }

  /** Sets this view holder's attribute in the adapter's values. */
  protected final void setAttribute(AttributeValue value) {
    // Writes straight into the values list without notifying, so the row is not rebound. Callers
    // rebind if the view must change.
    adapter.values.set(position, value);
  }

  /** Applies all bindings for the current value type. */
  public abstract void bindValue();
}
