/*
 * Binds nothing and offers no text views for font sizing; the adapter uses it for unsupported
 * value types and hidden fixed rows.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

public final class PlaceholderViewHolder extends AttributeViewHolder {
  @Override
  public final void bindValue() {
  }

  public PlaceholderViewHolder(Context context, View view) {
    super(context, view, ValueType.STRING.number);
  }

  @Override
  public final List getTextViews() {
    return Collections.emptyList();
  }
}
