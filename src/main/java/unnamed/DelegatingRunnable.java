/*
 * Adapts a DeferredTask to Runnable, calling its runTask each time run is invoked.
 */
package unnamed;

/**
 * Runs the given task's action.
 *
 */
final class DelegatingRunnable implements Runnable {

  final DeferredTask target;

  public DelegatingRunnable(DeferredTask target) {
    this.target = target;
  }

  @Override
  public final void run() {
    target.runTask();
  }
}
