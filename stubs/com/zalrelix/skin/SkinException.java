/*
 * Stand-in for the skin engine's SkinException (com.zalrelix.skin is outside code).
 */
package com.zalrelix.skin;

/**
 * Error of the skin engine.
 */
public class SkinException extends Exception {

	private static final long serialVersionUID = 1L;

	public SkinException(String message) {
		super(message);
	}
}
