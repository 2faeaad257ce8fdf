/*
 * Checks the busy model's status, data and error across refreshes, using a subclass whose executor
 * only queues each task in waiting until finishAll runs it. That lets a test look at the model
 * while a task is still pending: the status is Busy, and a second refresh must not queue another
 * task. Each task returns whatever next held when the task was made, so the tests set next before
 * calling refresh.
 */
package telvalix.model.busy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import telvalix.model.error.TaskError;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BusyModelTest {

    /** A model whose tasks wait until the test lets them finish, with the given result. */
    static class HeldModel extends BusyModel<String> {
        final List<Runnable> waiting = new ArrayList<Runnable>();
        BusyTaskResult<String> next;

        @Override
        protected BusyTask<String, ? extends BusyModel<String>> createBusyTask() {
            // Captured when the task is made, at refresh, so changing next later affects only the
            // next task.
            final BusyTaskResult<String> result = next;
            return new BusyTask<String, HeldModel>(this) {
                @Override
                protected BusyTaskResult<String> doingBackground(HeldModel model) {
                    return result;
                }
            };
        }

        @Override
        protected Executor getExecutor() {
            return new Executor() {
                @Override
                public void execute(Runnable command) {
                    // Queued, not run, so the model stays Busy until finishAll.
                    waiting.add(command);
                }
            };
        }

        void finishAll() {
            // Iterates a copy so that a command which adds to waiting as it runs does not break
            // the loop.
            for (Runnable r : new ArrayList<Runnable>(waiting)) r.run();
            waiting.clear();
        }
    }

    private static BusyTaskResult<String> data(String value) {
        BusyTaskResult<String> result = new BusyTaskResult<String>();
        result.setData(value);
        return result;
    }

    private static BusyTaskResult<String> error(int code, String msg) {
        BusyTaskResult<String> result = new BusyTaskResult<String>();
        result.setError(new TaskError(code, msg));
        return result;
    }

    @Test
    public void goesFromCreatedThroughBusyToNorWithTheData() {
        HeldModel model = new HeldModel();
        assertEquals(BusyModelStatus.Created, model.getStatus());
        model.next = data("trips");
        model.refresh();
        assertEquals(BusyModelStatus.Busy, model.getStatus());
        model.finishAll();
        assertEquals(BusyModelStatus.Nor, model.getStatus());
        assertEquals("trips", model.getData());
        assertNull(model.getError());
    }

    @Test
    public void anErrorKeepsTheDataAndARefreshWhileBusyStartsNoSecondTask() {
        HeldModel model = new HeldModel();
        model.next = data("trips");
        model.refresh();
        model.finishAll();

        model.next = error(4, "no network");
        // The second refresh comes while the first task is still queued; the size check below
        // expects it to start no task.
        model.refresh();
        model.refresh();
        assertEquals(1, model.waiting.size());
        model.finishAll();
        assertEquals(BusyModelStatus.Error, model.getStatus());
        assertEquals(4, model.getError().getCode());
        // The failed refresh leaves the data from the earlier success in place.
        assertEquals("trips", model.getData());
    }
}
