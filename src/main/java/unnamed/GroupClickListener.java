/*
 * Handles clicks on a LayerViewHolder. Mode 0, the default, calls toggleSelection with the
 * holder's rowKind at click time, so the row acts according to its current kind. Any other mode,
 * which the toggle icon uses, always passes kind 1.
 */
package unnamed;

import android.view.View;

final class GroupClickListener implements View.OnClickListener {
  final LayerViewHolder holder;
  private int mode;

  public GroupClickListener(LayerViewHolder holder) {
    this.holder = holder;
  }

  public GroupClickListener(LayerViewHolder holder, int mode) {
    this.mode = mode;
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0:
        final LayerViewHolder holder = this.holder;
        holder.toggleSelection(holder.rowKind);
        return;
      default:
        this.holder.toggleSelection(1);
    }
  }
}
