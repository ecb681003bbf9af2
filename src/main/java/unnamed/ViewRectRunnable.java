/*
 * Wraps a call to ViewLayoutHelper.applyRect with a fixed View and Rect as a Runnable; run()
 * applies that Rect to that View.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

final class ViewRectRunnable implements Runnable {
  final ViewLayoutHelper owner;
  final View view;
  final Rect rect;

  public ViewRectRunnable(ViewLayoutHelper owner, View view, Rect rect) {
    this.owner = owner;
    this.view = view;
    this.rect = rect;
  }

  @Override
  public final void run() {
    ViewLayoutHelper.applyRect(view, rect);
  }
}
