/*
 * Hands a partial or finished group, together with the task's own id, to the task's listener once
 * a handler runs it.
 */
package co.brimelia.business.verify;

import co.brimelia.business.verify.ticket.VerGroup;

class ItemReadyRunnable implements Runnable {
    final VerifyTask task;
    final VerGroup item;

    ItemReadyRunnable(VerifyTask task, VerGroup item) {
        this.task = task;
        this.item = item;
    }

    @Override public void run() {
        task.listener.onItemReady(task.item, item);
    }
}
