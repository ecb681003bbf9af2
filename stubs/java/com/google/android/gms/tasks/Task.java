// Stand-in for the tasks library's Task: a result that is already known; listeners are called at once.
package com.google.android.gms.tasks;

public final class Task {
  private final Object result;
  private final Exception failure;

  private Task(Object result, Exception failure) {
    this.result = result;
    this.failure = failure;
  }

  public static Task forResult(Object result) {
    return new Task(result, null);
  }

  public static Task forException(Exception failure) {
    return new Task(null, failure);
  }

  /**
   * Calls the listener at once on the caller's thread; the tasks library posts it to the main
   * thread instead.
   */
  public Task addOnSuccessListener(OnSuccessListener listener) {
    if (failure == null) {
      listener.onSuccess(result);
    }
    return this;
  }

  public Task addOnFailureListener(OnFailureListener listener) {
    if (failure != null) {
      listener.onFailure(failure);
    }
    return this;
  }
}
