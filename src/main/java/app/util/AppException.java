/*
 * Checked exception that carries only a message, for failures raised by application code.
 */
package app.util;

/**
 * Exception thrown through application.
 */
public class AppException extends Exception {

  public static final long serialVersionUID = 1L;

  public AppException(String message) {
    super(message);
  }
}
