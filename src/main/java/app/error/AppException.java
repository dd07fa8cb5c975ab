package app.error;

/**
 * Base class for exceptions that can be thrown by the app.
 */
public abstract class AppException extends Exception {
	/**
	 * Both message-taking constructors reject an empty message. Use the three-argument form to
	 * bypass the check.
	 */
	public AppException(String message) {
		super(message);
		if (message == null || message.isEmpty()) throw new IllegalArgumentException("Detail message must not be empty");
	}

	public AppException(String message, Throwable cause) {
		super(message, cause);
		if (message == null || message.isEmpty()) throw new IllegalArgumentException("Detail message must not be empty");
	}

	/**
	 * No message and no check, so getMessage returns null.
	 */
	public AppException() {
		super();
	}

	// skips the message check
	public AppException(String message, Throwable cause, int unchecked) {
		super(message, cause);
	}
}
