/*
 * Checked failure of a server request; Protocol passes the requested URL as the message and the
 * IOException as the cause.
 */
package luki.base;

/**
 * Checked exception of the network layer: the request failed or the server did not answer 200.
 */
public class AppException extends Exception {
	private static final long serialVersionUID = 1L;

	public AppException(String message, Throwable cause) {
		super(message, cause);
	}
}
