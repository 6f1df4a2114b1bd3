/*
 * SsoData for the error case: built from only a message, and isError always returns true.
 */
package com.welrira.ui.utils;

public class ErrorSsoData extends SsoData {
  public ErrorSsoData(String message) {
    super(true, null, null, message);
  }

  @Override
  public final boolean isError() {
    return true;
  }
}
