/*
 * A BusyTask that does its background work through a SimpleHttpRequest. The anonymous adapter
 * forwards to this class's abstract methods. Subclasses produce the response string in doRequest
 * and turn the parsed JsonResult into data in parseResult. The BusyTaskResult from call() is what
 * BusyTask.run hands back to the model.
 */
package telvalix.model.busy;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.SimpleHttpRequest;
import com.brimelia.net.json.JsonResult;

public abstract class BrimeliaBusyTask<D> extends BusyTask<D, BusyModel<D>>{

	public BrimeliaBusyTask(BusyModel<D> model) {
		super(model);

	}

	@Override
	protected BusyTaskResult<D> doingBackground(BusyModel<D> model) {

		SimpleHttpRequest<Void,D> request=new SimpleHttpRequest<Void, D>() {

			@Override
			protected String doRequest(Void... params) throws BrimeliaInfoException {
				return BrimeliaBusyTask.this.doRequest();
			}

			@Override
			protected D parseResult(JsonResult jsonResult) {
				return BrimeliaBusyTask.this.parseResult(jsonResult);
			}

		};
		return request.call();
	}

	protected abstract String doRequest() throws BrimeliaInfoException;
	protected abstract D parseResult(JsonResult jsonResult);
}
