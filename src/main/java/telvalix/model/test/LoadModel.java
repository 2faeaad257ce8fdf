/*
 * Busy model over String results whose task factory returns null.
 */
package telvalix.model.test;

import telvalix.model.busy.BusyModel;
import telvalix.model.busy.BusyTask;

public class LoadModel extends BusyModel<String> {

	@Override
	protected BusyTask<String, LoadModel> createBusyTask() {
		return null;
	}
}
