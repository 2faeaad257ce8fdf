/*
 * Writes the given travel lists as JSON off the UI thread under a key built from "histravel:" and
 * the current user's uid, passing the whole varargs array, and returns null.
 */
package com.brimelia.common.application;

import android.os.AsyncTask;

import com.brimelia.travel.entity.TravelList;
import com.brimelia.uitls.LittleObjectConfig;

import java.util.List;

public class SaveHisTravelTask extends AsyncTask<List<TravelList>, String, String> {


	@Override
	protected String doInBackground(List<TravelList>... params) {
		LittleObjectConfig.saveObjectAsjson(UserApplication.instance, "histravel:"+ UserApplication.instance.getCurrentUser().getUid(),
				params);

		return null;	}

}
