/*
 * Performs one request per query: doRequest returns a JSON string, which is parsed into a
 * JsonResult and mapped to data or a TaskError. Any error, whether from parsing, the API or an
 * exception, is turned into a Result through parseResult(TaskError). As a result, query yields a
 * Result on both success and failure.
 */
package telvalix.task.multi;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.BrimeliaNetworkException;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;

import telvalix.model.busy.BusyTaskResult;
import telvalix.model.error.TaskError;

/**
 * 通用的请求Rest接口Task.
 * 
 * <p>
 * Param为Task传入的参数，Result为Task返回的结果。
 */
public abstract class SimpleMultiTaskQuery<Param, Result> extends MultiTaskQuery<Param, Result> {

	private BusyTaskResult<Result> taskResult;

	public SimpleMultiTaskQuery(Param param) {
		super(param);
	}

	public BusyTaskResult<Result> getTaskResult() {
		return taskResult;
	}

	@Override
	protected Result query(Param param) {
		BusyTaskResult<Result> taskResult = new BusyTaskResult<Result>();
		try {
			String res = doRequest(param);
			JsonResult jsonResult = Json2Object.createJavaBean(res, JsonResult.class);
			// An unparsable response becomes error kind 5.
			if (jsonResult == null) {
				TaskError error = new TaskError(5, "数据错误。");
				taskResult.setError(error);
			} else if (jsonResult.isError()) {
				TaskError error;
				// API code 3 keeps kind 3 and all other codes become kind 2. In both cases the raw
				// code is stored with setApiCode.
				if (jsonResult.getCode() == 3) {
					error = new TaskError(3, jsonResult.getErrorMsg());
				} else {
					error = new TaskError(2, jsonResult.getErrorMsg());
				}
				error.setApiCode(jsonResult.getCode());
				taskResult.setError(error);
			} else if (jsonResult.isErrorByApiError()) {
				TaskError error = new TaskError(2, jsonResult.getErrorMsg());
				error.setApiCode(jsonResult.getCode());
				taskResult.setError(error);
			} else {
				Result result = parseResult(jsonResult);
				if (result != null) {
					taskResult.setData(result);
				} else {
					// A successful response that parseResult cannot map also counts as kind 5.
					TaskError error = new TaskError(5, "数据错误。");
					taskResult.setError(error);
				}
			}
		} catch (BrimeliaNetworkException e) {
			// Network failures become kind 4.
			TaskError error = new TaskError(4, e.getMessage());
			taskResult.setError(error);
		} catch (BrimeliaInfoException e) {
			// 统一处理请求异常
			TaskError error = new TaskError(e.getMessage());
			taskResult.setError(error);
		}
		// For example, a network exception yields parseResult(error with kind 4), not null.
		return taskResult.isError() ? parseResult(taskResult.getError()) : taskResult.getData();
	}

	/**
	 * 将请求Result转换为UI数据。
	 */
	protected abstract Result parseResult(JsonResult result);

	/**
	 * 将请求Error转换为UI数据。
	 */
	@Override
	protected abstract Result parseResult(TaskError taskError);

	/**
	 * 自定义处理返回错误。
	 */
	protected abstract boolean customHandleError(TaskError taskError);

	/**
	 * 执行请求操作。
	 */
	protected abstract String doRequest(Param param) throws BrimeliaInfoException;
}
