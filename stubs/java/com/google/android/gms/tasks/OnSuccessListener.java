// Stand-in for the tasks library's OnSuccessListener.
package com.google.android.gms.tasks;

/**
 * Not generic: the result arrives as Object, unlike the tasks library's
 * OnSuccessListener<TResult>.
 */
public interface OnSuccessListener {
    void onSuccess(Object result);
}
