/*
 * Posted by CommentScrollLoader after a one second delay: it clears that loader's loadingMore
 * guard so later scrolls can trigger again, then asks the activity for the next page.
 */
package co.brimelia.ui.hotel.detail;

class LoadMoreRunnable implements Runnable {
    final CommentScrollLoader owner;

    LoadMoreRunnable(CommentScrollLoader loader) {
        owner = loader;
    }

    @Override
    public void run() {
        owner.loadingMore = false;
        owner.activity.loadMore();
    }
}
