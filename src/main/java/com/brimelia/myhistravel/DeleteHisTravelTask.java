/*
 * Background task that deletes one travel record on the server. doRequest sends the id from the
 * first parameter along with the user's token and uid, and parseResult returns true for any parsed
 * response. It also keeps a list position that callers can set and read back, and it is abstract,
 * so a subclass completes it.
 */
package com.brimelia.myhistravel;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.JsonResult;

public abstract class DeleteHisTravelTask extends
		BrimeliaAsyncTask<String, String, Boolean> {

	private int deletedTravel;

	public DeleteHisTravelTask(Activity activity) {
		super(activity);
		setCloseActivityWhenNoNet(false);
		setLoadMsg("删除行程中...");
	}

	public void setDeletedTravelPosition(int pos) {
		deletedTravel = pos;
	}

	public int getDeletedTravelPosition() {
		return deletedTravel;
	}

	@Override
	protected String doRequest(String... params) throws BrimeliaInfoException {
		String id = params[0];
		return HttpClient.getInstance().deleteHisTravel(
				getUser().getToken(), id, getUser().getUid());
	}

	@Override
	protected Boolean parseResult(JsonResult jsonResult) {
		return true;
	}


}
