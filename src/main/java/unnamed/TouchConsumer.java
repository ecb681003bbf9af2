package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** {@code TouchConsumer} is a touch listener that consumes all touch events. */
final class TouchConsumer implements View.OnTouchListener {

  public TouchConsumer() {}

  /**
   * Returning true claims every touch, so views underneath never receive it.
   */
  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    return true;
  }
}
