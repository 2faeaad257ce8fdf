/*
 * Waits about 100 ms on a background thread, then on the main thread asks the presenter's view to
 * refresh its adapter and calls doNothing twice. loadData starts it when the model reports no
 * further page.
 */
package com.brimelia.route.traffic.newapi.list;

import android.os.AsyncTask;

class DelayedRefreshTask extends AsyncTask<Void, Void, Void> {
    final TrafficListPresenter presenter;

    DelayedRefreshTask(TrafficListPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        presenter.view.refreshAdapter();
        presenter.view.doNothing();
        presenter.view.doNothing();
    }
}
