/*
 * Carries one failure from a task to whoever handles it. The constructors fix the message and,
 * optionally, the source code, while apiCode and the handled flag are filled in afterwards through
 * the setters.
 */
package telvalix.model.error;

/**
 * The error a task hands back: code says where it came from (1 not logged in, 2 server message,
 * 3 login expired, 4 request failed, 5 bad data), apiCode is the server's own error code.
 */
public class TaskError {

	private int code;
	private int apiCode;
	private String msg;
	private boolean handled;

	/**
	 * With only a message, code stays 0, which is outside the listed sources 1 to 5.
	 */
	public TaskError(String msg) {
		this.msg = msg;
	}

	public TaskError(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getApiCode() {
		return apiCode;
	}

	public void setApiCode(int apiCode) {
		this.apiCode = apiCode;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isHandled() {
		return handled;
	}

	public void setHandled(boolean handled) {
		this.handled = handled;
	}
}
