/*
 * Checks the paging model against a subclass that serves three letters in two pages: "a" and "b",
 * then "c". Its executor runs each task inline, so the assertions right after refresh and
 * loadNextPage see the finished load. The first test pages to the end and expects the later page
 * appended and no next page left. The second loads the first page, then sets fail before asking
 * for the next, and expects the error reported with the first page's items kept.
 */
package common.model.pagemodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.Executor;

import common.model.error.TaskError;
import telvalix.model.pagemodel.PageModelStatus;
import telvalix.model.pagemodel.TotalNumPagePagination;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageModelTest {

    /** Serves "a","b" then "c" as the last page, or an error when asked to fail. */
    static class Letters extends PageModel<String, TotalNumPagePagination> {
        /**
         * Read inside loadPage each time a page loads, so setting it after refresh affects only
         * later loads.
         */
        boolean fail;

        @Override
        protected PageTask<String, TotalNumPagePagination, ? extends PageModel<String, TotalNumPagePagination>> newPageTask(
                TotalNumPagePagination pagination) {
            return new PageLoader<String, TotalNumPagePagination, Letters>(this, pagination) {
                @Override
                protected PageTaskResult<String, TotalNumPagePagination> loadPage(Letters model, TotalNumPagePagination p) {
                    PageTaskResult<String, TotalNumPagePagination> result = new PageTaskResult<String, TotalNumPagePagination>();
                    // The error result carries no data or pagination; the second test expects the
                    // model to keep the items it already had.
                    if (fail) {
                        result.setError(new TaskError(4, "no network"));
                    } else if (p.isFirstPage()) {
                        result.setData(Arrays.asList("a", "b"));
                        // As the arguments are used here: three items in all, two loaded, next
                        // param 1. Two of three loaded means a next page remains.
                        result.setPagination(new TotalNumPagePagination(3, 2, 1));
                    } else {
                        result.setData(Arrays.asList("c"));
                        // Three of three are loaded, so the first test expects hasNextPage to be
                        // false after this page.
                        result.setPagination(new TotalNumPagePagination(3, 3, 2));
                    }
                    return result;
                }
            };
        }

        @Override
        protected TotalNumPagePagination createFirstPagination() {
            return TotalNumPagePagination.FIRST_NUM_PAGE_PAGINATION;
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
    public void aLaterPageIsAppendedToTheFirst() {
        Letters model = new Letters();
        assertEquals(PageModelStatus.Created, model.getStatus());
        model.refresh();
        model.loadNextPage();
        assertEquals(Arrays.asList("a", "b", "c"), model.getItems());
        assertEquals(PageModelStatus.Nor, model.getStatus());
        assertFalse(model.hasNextPage());
    }

    @Test
    public void aFailedPageKeepsTheItemsAndReportsTheError() {
        Letters model = new Letters();
        model.refresh();
        model.fail = true;
        model.loadNextPage();
        assertEquals(PageModelStatus.Error, model.getStatus());
        assertEquals(4, model.getError().getCode());
        assertEquals(Arrays.asList("a", "b"), model.getItems());
    }
}
