/*
 * Writes the first list passed in to ObjectStore on a worker thread. The key is the prefix plus
 * the current user's uid, the same key UserApplication reads and deletes.
 */
package com.brimelia.common.application;

import android.os.AsyncTask;

import com.brimelia.travel.entity.TravelList;
import com.brimelia.uitls.ObjectStore;

import java.util.List;

/**
 * saves travel list in background
 */
public class SaveTravelListTask extends AsyncTask<List<TravelList>, Void, String> {

    @Override
    protected String doInBackground(List<TravelList>... lists) {
        return saveTravelHistory(lists);
    }

    protected String saveTravelHistory(List<TravelList>... lists) {
        ObjectStore.saveObject(UserApplication.instance, "histravel:" + UserApplication.instance.getCurrentUser().getUid(), lists[0]);
        return null;
    }

}
