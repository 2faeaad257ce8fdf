/*
 * Checks that when a running query is replaced, the old one finishing late does not report the
 * slot stopped while the replacement still runs. Each query blocks its worker on a CountDownLatch
 * until the test counts it down. The listener records start and stop calls in order. Workers post
 * callbacks to the main looper, so before each assertion the test waits for a post and then runs
 * it.
 */
package telvalix.task.multi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import telvalix.model.error.TaskError;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiTaskTest {

    /** Each query waits until the test opens its gate. */
    static class Gated extends MultiTask<CountDownLatch, String> {
        Gated(List<CountDownLatch> gates) {
            super(gates);
        }

        @Override
        protected MultiTaskQuery<CountDownLatch, String> createQuery(CountDownLatch gate) {
            return new MultiTaskQuery<CountDownLatch, String>(gate) {
                @Override
                protected String query(CountDownLatch gate) {
                    try {
                        // Waits at most five seconds, so a gate that is never opened cannot block
                        // the worker for ever. The result of await is ignored.
                        gate.await(5, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag, which catching the exception clears.
                        Thread.currentThread().interrupt();
                    }
                    return "checked";
                }
            };
        }
    }

    /** Waits until a worker has posted to the main thread, then runs what it posted. */
    private static void runWhatAWorkerPosts() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Polls every 10 ms for up to 500 rounds, about five seconds, until something is queued on
        // the main looper. If nothing comes, idle runs nothing and the caller's assertion fails.
        for (int i = 0; i < 500 && main.isIdle(); i++) Thread.sleep(10);
        main.idle();
    }

    @Test
    public void aReplacedQueryThatEndsLateDoesNotStopTheReplacement() throws Exception {
        CountDownLatch oldGate = new CountDownLatch(1);
        CountDownLatch newGate = new CountDownLatch(1);
        Gated task = new Gated(new ArrayList<CountDownLatch>(Arrays.asList(oldGate)));
        final List<String> told = new ArrayList<String>();
        task.setOnMutiTaskQueryListener(new MultiTask.OnMutiTaskQueryListener() {
            @Override
            public void onStart(int index) {
                told.add("start " + index);
            }

            @Override
            public void onStop(int index) {
                told.add("stop " + index);
            }

            @Override
            public void onError(TaskError error) {
            }

            @Override
            public void onUpdate(int index) {
            }
        });
        task.start();
        task.replaceQuery(0, newGate);
        shadowOf(Looper.getMainLooper()).idle();

        oldGate.countDown();
        runWhatAWorkerPosts();
        // The old query has ended, yet no stop for slot 0 is expected.
        assertEquals(Arrays.asList("start 0", "start 0"), told);

        newGate.countDown();
        runWhatAWorkerPosts();
        assertEquals(Arrays.asList("start 0", "start 0", "stop 0"), told);
    }
}
