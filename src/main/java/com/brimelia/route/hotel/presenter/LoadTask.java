/*
 * Waits about 100 ms off the UI thread, then on the UI thread hides the loading indicator and
 * refreshes the empty view and the list. It fetches no data itself.
 */
package com.brimelia.route.hotel.presenter;

import android.os.AsyncTask;

class LoadTask extends AsyncTask<Void, Void, Void> {

    final HotelListPresenter presenter;

    LoadTask(HotelListPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    protected void onPostExecute(Void result) {

        super.onPostExecute(result);
        presenter.view.dismissLoading();
        presenter.view.updateEmptyView();
        presenter.view.refreshList();
    }
}
