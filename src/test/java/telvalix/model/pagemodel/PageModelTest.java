/*
 * Checks paging with a subclass that serves 0 to 4 two at a time: page n gives 2n and 2n+1, cut
 * off at 5. Each result's pagination holds the total of five, the count loaded so far and the next
 * page's param, which the next task reads back with getNextParam. The inline executor lets the
 * tests check the data right after refresh and loadNextPage.
 */
package telvalix.model.pagemodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageModelTest {

    /** Serves pages of two items out of five, numbered from the page asked for. */
    static class FiveItems extends PageModel<Integer, TotalNumPagePagination> {
        /**
         * Counts doingBackground calls, so a test can tell that a loadNextPage call started no
         * request.
         */
        int requests;

        @Override
        protected TotalNumPagePagination getRefreshPagination() {
            return TotalNumPagePagination.FIRST_NUM_PAGE_PAGINATION;
        }

        @Override
        protected PageTask<Integer, TotalNumPagePagination, ? extends PageModel<Integer, TotalNumPagePagination>> createPageTask(
                TotalNumPagePagination pagination) {
            return new PageTask<Integer, TotalNumPagePagination, FiveItems>(this, pagination) {
                @Override
                protected PageTaskResult<Integer, TotalNumPagePagination> doingBackground(FiveItems model,
                        TotalNumPagePagination p) {
                    requests++;
                    int page = p.getNextParam();
                    List<Integer> items = new ArrayList<Integer>();
                    // Page 2 gives only [4], since min(5, 6) is 5.
                    for (int i = page * 2; i < Math.min(5, page * 2 + 2); i++) items.add(i);
                    // getData() still holds the earlier pages here. Page 0 counts from zero, so a
                    // refresh drops them. For page 1 after [0, 1], this is 2 + 2 = 4 loaded.
                    int loaded = (model.getData() == null || page == 0 ? 0 : model.getData().size()) + items.size();
                    PageTaskResult<Integer, TotalNumPagePagination> result = new PageTaskResult<Integer, TotalNumPagePagination>();
                    result.setData(items);
                    result.setPagination(new TotalNumPagePagination(5, loaded, page + 1));
                    return result;
                }
            };
        }

        @Override
        protected Executor getExecutor() {
            return new Executor() {
                @Override
                public void execute(Runnable command) {
                    command.run();
                }
            };
        }
    }

    @Test
    public void nextPagesAreAppendedUntilTheTotalIsLoaded() {
        FiveItems model = new FiveItems();
        assertFalse(model.hasNextPage());
        model.refresh();
        assertEquals(Arrays.asList(0, 1), model.getData());
        assertEquals(PageModelStatus.Nor, model.getStatus());
        model.loadNextPage();
        model.loadNextPage();
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), model.getData());
        assertFalse(model.hasNextPage());
        model.loadNextPage();
        // Three loads: pages 0, 1 and 2 bring the count to 2, 4, then 5 of 5, so the last
        // loadNextPage sent no request.
        assertEquals(3, model.requests);
    }

    @Test
    public void aRefreshStartsAgainFromTheFirstPage() {
        FiveItems model = new FiveItems();
        model.refresh();
        model.loadNextPage();
        model.refresh();
        assertEquals(Arrays.asList(0, 1), model.getData());
        // After the refresh two of five are loaded, so a next page remains.
        assertTrue(model.hasNextPage());
    }

    @Test
    public void aListReadBeforeTheNextPageArrivesCanStillBeRead() {
        FiveItems model = new FiveItems();
        model.refresh();
        Iterator<Integer> shown = model.getData().iterator();
        assertEquals(Integer.valueOf(0), shown.next());
        model.loadNextPage();
        // The old iterator still yields 1 and then ends, so the test requires loadNextPage to
        // publish a new list rather than grow the one returned before.
        assertEquals(Integer.valueOf(1), shown.next());
        assertFalse(shown.hasNext());
        assertEquals(Arrays.asList(0, 1, 2, 3), model.getData());
    }
}
