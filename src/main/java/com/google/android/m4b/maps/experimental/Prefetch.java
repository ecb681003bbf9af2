package com.google.android.m4b.maps.experimental;

import android.os.Handler;
import android.os.Looper;

import com.google.android.m4b.maps.l.f_2;
import com.google.common.base.k_2;

import cp.b_2;

import java.util.ArrayList;

import n.l_2;

/**
 * Class for prefetching map tiles for the given map area and zoom levels.
 * Typical operation is to call requestPrefetch(options) to get data into the cache. Optionally the
 * application can provide a listener for progress updates using setListener.
 *
 * An attempt to start a duplicate prefetch will fail. To cancel an ongoing prefetch,
 * cancelPrefetch should be called with a PrefetchOptions object that is equal to the
 * PrefetchOptions provided when the operation was requested.
 *
 * getRunningPrefetchOptions may used to get the list of running PrefetchOptions objects.
 * isRunning may be used to check if a particular PrefetchOptions is currently running.
 */
public final class Prefetch {
  public final static int REQUEST_SUCCESS = 0;

  /** Error return for a duplicate request. */
  public final static int REQUEST_ERROR_ALREADY_RUNNING = 1;

  /** Error return for a request that is too large. */
  public final static int REQUEST_ERROR_REQUEST_TOO_LARGE = 2;

  /**
   * Created lazily by the first requestPrefetch and then shared by all requests.
   */
  private static cp.a_2 statsLogger;

  /** List of current running Prefetches. */
  private static ArrayList<Prefetch> runningPrefetches = new ArrayList<>();

  /** Current pre-fetching listener or null. */
  static OnPrefetchListener listener = null;

  /**
   * A private copy, so the caller changing its own options after the request cannot change this
   * entry's equality.
   */
  final PrefetchOptions options;

  private f_2 task;

 /**
  * Listener for progress on the prefetch task. onPrefetchUpdate is called to report on the
  * progress of the task. onPrefetchComplete is called when the prefetch has finished.
  * onPrefetchError is called when the prefetch has been cancelled or there was an error.
  */
  public interface OnPrefetchListener {
    void onPrefetchUpdate(PrefetchOptions options, int progress, int total);
    void onPrefetchComplete(PrefetchOptions options);
    void onPrefetchError(PrefetchOptions options);
  }

  /** Callback implementation for our PrefetchTask. */
  final class PrefetchCallback implements f_2.a_2 {
    private Prefetch prefetch;

    public PrefetchCallback() {
      this.prefetch = Prefetch.this;
    }

    @Override
    public void a(int finished, int total) {
      // Progress is posted to the main looper, so the listener always runs on the main thread.
      Handler h = new Handler(Looper.getMainLooper());
      final PrefetchUpdateRunnable runnable =
          new PrefetchUpdateRunnable(prefetch, total, total - finished);
      h.post(runnable);
    }

    @Override
    public void a(int status) {
      // Unregistered before notifying, so a listener can start an identical prefetch from its
      // callback.
      prefetch.unregister();
      // Only status 0 counts as completion; any other value is reported as an error.
      if (status == 0) {
        // Put the COMPLETE task on the Handler.
        Handler h = new Handler(Looper.getMainLooper());
        final PrefetchCompleteRunnable runnable = new PrefetchCompleteRunnable(prefetch);
        h.post(runnable);
      } else {
        prefetch.notifyError();
      }
    }
  }

  private Prefetch(PrefetchOptions options, f_2 task) {
    // The options and task are required, and the zoom range is checked again because the copy
    // constructor does not enforce it.
    k_2.a(options);
    k_2.a(task);
    k_2.a(options.getMinZoom() <= options.getMaxZoom(),
        "Bad zoom range: expecting minZoom <= maxZoom");
    this.options = new PrefetchOptions(options);
    this.task = task;
    // Registration happens in the constructor, before the task is started.
    runningPrefetches.add(this);
  }


  private void unregister() {
    runningPrefetches.remove(this);
  }

  private void notifyError() {
    Handler h = new Handler(Looper.getMainLooper());
    // The listener is read when the runnable runs, so a listener replaced in between receives the
    // error.
    h.post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onPrefetchError(options);
        }
      }});
  }

  /**
   * Attempts to cancel a running Prefetch. If a running task is cancelled, the listener's
   * onPrefetchError callback will be called with the PrefetchOptions of the cancelled prefetch.
   *
   * @param options the PrefetchOptions object for the prefetch to cancel.
   * @return true if a running prefetch with equal options was found, false otherwise.
   */
  public static boolean cancelPrefetch(PrefetchOptions options) {
    // Equality ignores the label, so options with a different label still match.
    for (Prefetch p : runningPrefetches) {
      if (!p.options.equals(options)) {
        continue;
      }
      cq.f_2.a().b();

      if (p.task != null) {
        // The loop returns right after removing, so the list is never iterated after it has been
        // modified.
        p.task.a();
        p.unregister();
        p.notifyError();
      }
      // True is returned for a match even when it had no task to cancel.
      return true;
    }
    return false;
  }

  /**
   * Get the list of Prefetch options objects that are currently running.
   *
   * @return An ArrayList of Prefetch options objects that are currently running. null is never
   *         returned.
   */
  public static ArrayList<PrefetchOptions> getRunningPrefetchOptions() {
    ArrayList<PrefetchOptions> array = new ArrayList<>();
    for (Prefetch p: runningPrefetches) {
      // These are the live internal copies; changing one changes the equality of a running
      // prefetch.
      array.add(p.options);
    }
    return array;
  }

  /**
   * Returns true if a prefetch is running with the given options.
   *
   * @param options Prefetch options.
   *
   * @return true if a running prefetch has the same prefetch options provided, false otherwise.
   */
  public static boolean isRunning(PrefetchOptions options) {
    for (Prefetch p: runningPrefetches) {
      if (p.options.equals(options)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts a prefetch request and starts it, establishing a cache of the area at the desired
   * zoom levels.
   *
   * @param options Configuration including bounds and zoom range to fetch for
   * @return REQUEST_SUCCESS if the task was successfully started,
   * REQUEST_ERROR_ALREADY_RUNNING if there is an existing request with the same PrefetchOptions,
   * REQUEST_ERROR_REQUEST_TOO_LARGE if the task could not be started.
   */
  public static int requestPrefetch(PrefetchOptions options) {
    k_2.a(options);
    cq.f_2.a().b();

    if (statsLogger == null) {
      statsLogger = b_2.b();
    }

    // A request equal to a running one is rejected; with bounds B and zoom 2 to 14, a second
    // request with only a new label is a duplicate.
    if (isRunning(options)) {
      return REQUEST_ERROR_ALREADY_RUNNING;
    }

    statsLogger.b(cp.a_2.a_3.MAP_REQUEST_TILE_PREFETCH_AREA);

    // Create an instance of the prefetch object with the new prefetch task.
    n.f_2 tileService = (n.f_2) l_2.b(x.b_2.a);
    final f_2 task = new f_2(tileService, options.getBounds(),
        options.getMinZoom(), options.getMaxZoom());
    Prefetch pf = new Prefetch(options, task);
    PrefetchCallback callback = pf.new PrefetchCallback();
    // The task reports whether it started; any failure is reported as too large.
    boolean taskOK = pf.task.a(callback);
    // A task that did not start leaves the running list, so an equal request can be tried again.
    if (!taskOK) {
      pf.unregister();
    }
    return taskOK ? REQUEST_SUCCESS : REQUEST_ERROR_REQUEST_TOO_LARGE;
  }

  /**
   * Set the listener to receive progress reports. It replaces any previous listener (only one is
   * allowed).
   *
   * @param newListener the new listener, or null to remove the current one.
   */
  public static void setListener(OnPrefetchListener newListener) {
    cq.f_2.a().b();

    // Only one listener is held; every later callback reads this field when it runs.
    listener = newListener;
  }

}
