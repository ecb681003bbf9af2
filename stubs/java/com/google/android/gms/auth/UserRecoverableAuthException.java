// Stand-in for the auth library's UserRecoverableAuthException: the user must act (e.g. grant access)
// through the intent it carries.
package com.google.android.gms.auth;

import android.content.Intent;

import unnamed.ServiceException;

public class UserRecoverableAuthException extends ServiceException {
  private final Intent intent;

  public UserRecoverableAuthException(String message, Intent intent) {
    super(message);
    this.intent = intent;
  }

  public Intent getIntent() {
    return intent == null ? null : new Intent(intent);
  }
}
