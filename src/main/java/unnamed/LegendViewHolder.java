/*
 * Abstract RecyclerView holder. It keeps a LayerVisibilityListener for subclasses and makes them
 * react when the legend is shown or hidden.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base view holder for items that work with a legend controller.
 */
public abstract class LegendViewHolder extends RecyclerView.ViewHolder {

  protected LayerVisibilityListener legendController;

  public LegendViewHolder(
      LayerVisibilityListener legendController, View tileView) {
    super(tileView);
    // Fails at construction, so subclasses can use legendController without null checks.
    if (legendController == null) {
      throw new IllegalArgumentException("LegendController must not be null");
    }

    this.legendController = legendController;
  }

  public abstract void onLegendShown();

  public abstract void onLegendHidden();
}
