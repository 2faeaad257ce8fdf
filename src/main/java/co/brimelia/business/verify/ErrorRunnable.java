/*
 * Delivers a task's API error to that task's listener once a handler runs it, holding both as
 * fields.
 */
package co.brimelia.business.verify;

import co.brimelia.api.exception.ApiCallException;

class ErrorRunnable implements Runnable {
    final VerifyTask task;
    final ApiCallException e;

    ErrorRunnable(VerifyTask task, ApiCallException e) {
        this.task = task;
        this.e = e;
    }

    @Override public void run() {
        task.listener.onError(e);
    }
}
