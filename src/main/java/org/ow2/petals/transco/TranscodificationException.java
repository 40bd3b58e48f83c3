/*
 * Checked exception raised when transcoding data cannot be loaded or a lookup misses with the
 * throwing exception code.
 */
package org.ow2.petals.transco;

public class TranscodificationException extends Exception {

	private static final long serialVersionUID = -1638386836560669748L;

	public TranscodificationException() {
		super();
	}

	public TranscodificationException(final String message) {
		super(message);
	}

	public TranscodificationException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public TranscodificationException(final Throwable cause) {
		super(cause);
	}

}
