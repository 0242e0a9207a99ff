package org.json19;

/** Stand-in for the org.json19 library: the error of its parser, raised for Android's org.json errors. */
public class JSONException extends Exception {

	public JSONException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
