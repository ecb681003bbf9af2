package com.google.android.m4b.maps.experimental;

/**
 * A private class used to invoke an update on the onPrefetchUpdate listener.
 */
final class PrefetchUpdateRunnable implements Runnable {
  /**
   * Runs on the main looper and reads the listener only at run time.
   */
  private Prefetch prefetch;
  private int progress;
  private int total;

  /**
   * Constructs a PrefetchUpdateRunnable with the provided prefetch, progress, and total.
   */
  PrefetchUpdateRunnable(Prefetch prefetch, int progress, int total) {
    super();
    this.prefetch = prefetch;
    this.progress = progress;
    this.total = total;
  }


  @Override
  public void run() {
    // Skips silently when no listener is set when this runs.
    if (Prefetch.listener != null) {
      Prefetch.listener.onPrefetchUpdate(prefetch.options, progress, total);
    }
  }

}
