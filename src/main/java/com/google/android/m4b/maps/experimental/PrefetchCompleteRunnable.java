package com.google.android.m4b.maps.experimental;

/**
 * Private class representing a runnable to handle the onPrefetchComplete listener when the
 * prefetch has been completed.
 */
final class PrefetchCompleteRunnable implements Runnable {
  /**
   * Posted to the main looper after the prefetch has been unregistered.
   */
  private Prefetch prefetch;

  /**
   * Constructs the complete runnable with a prefetch.
   */
  PrefetchCompleteRunnable(Prefetch prefetch) {
    super();
    this.prefetch = prefetch;
  }

  @Override
  public void run() {
    // The listener is read now, not when the prefetch finished.
    if (Prefetch.listener != null) {
      Prefetch.listener.onPrefetchComplete(prefetch.options);
    }
    return;
  }

}
