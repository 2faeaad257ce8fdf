/*
 * ApiCallException subtype whose toString returns only its detail message.
 */
package co.brimelia.api.exception;

public class JsonException extends ApiCallException {

	public JsonException(String detailMessage) {
		super(detailMessage);
	}

	@Override
	public String toString() {
		return getMessage();
	}
}
