/*
 * Shows a paged list of comments for one id passed in the launching Intent. onCreate finds the
 * views, builds a CommentDetailQuery from the extras (10 per page, empty src and tag filters) and
 * then requests page 0. The package-visible refresh and loadMore are the entry points for the
 * helper objects wired up here (CommentPtrHandler, CommentScrollLoader, CommentDetailCallback).
 * All requests share the single query object and currentPage, and each request overwrites the
 * query's page.
 */
package co.brimelia.ui.hotel.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brimelia.R;
import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.query.CommentDetailQuery;
import co.brimelia.api.response.HotelCommentDetail;
import co.brimelia.api.response.entry.CommentDetail;
import co.brimelia.base.BaseAppCompatActivity;
import co.brimelia.common.widget.swiperefresh.SwipeRefreshHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailListActivity extends BaseAppCompatActivity implements View.OnClickListener {
    RecyclerView commentRecycler;
    boolean tagVisible;

    LinearLayoutManager layoutManager;

    LinearLayout loadMoreLayout;
    ProgressBar progressBar;
    CommentAdapter adapter;
    PtrFrameLayout refreshLayout;
    int currentPage;
    /**
     * Starts false, so loadMore does nothing until hasMore is set to true, and nothing in this
     * class sets it.
     */
    boolean hasMore = false;
    List<CommentDetail> comments = new ArrayList<>();
    private TextView title;
    /**
     * Static, so it is shared by every instance; readArgumentsAndQuery resets it to false each
     * time the activity is created.
     */
    public static boolean loaded = false;

    CommentDetailQuery query;
    private RecyclerView.OnScrollListener scrollListener = new CommentScrollLoader(this);

    private ApiCallback<HotelCommentDetail> commentCallback = new CommentDetailCallback(this);

    /**
     * currentPage is set before the request is sent; a failed next page steps it back
     * (CommentDetailCallback.onError), so loadMore asks for that page again.
     */
    private void loadPage(int page) {
        currentPage = page;
        query.setPage(page);
        ApiManager.getClient().newRequest(query).enqueue(HotelCommentDetail.class, commentCallback);
    }


    /**
     * The "id" and "tagVisible" keys must match the ones read back in readArgumentsAndQuery.
     */
    public static void start(Context context, String id, boolean tagVisible) {
        Intent intent = new Intent(context, CommentDetailListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("tagVisible", tagVisible);
        context.startActivity(intent);
    }

    private void initialize() {
        findViews();
        readArgumentsAndQuery();
        // Runs after findViews, which assigns commentRecycler; before that the field is null.
        bindListeners();
    }

    private void readArgumentsAndQuery() {
        loaded = false;
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        // A missing extra defaults to false, which hides the adapter header.
        tagVisible = intent.getBooleanExtra("tagVisible", false);
        // adapter is non-null here only because findViews, which creates it, runs first.
        adapter.setHeaderShown(tagVisible);
        query = new CommentDetailQuery();
        query.setId(id);
        // Each request asks for 10 comments; only the page number changes between requests.
        query.setPageCnt(10);
        CommentDetailQuery.Filter filter = new CommentDetailQuery.Filter();
        filter.setSrc("");
        filter.setTag("");
        query.setFilter(filter);
    }

    private void bindListeners() {
        findViewById(R.id.back_button).setOnClickListener(this);
        commentRecycler.addOnScrollListener(scrollListener);
    }

    private void findViews() {
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.home_title);
        loadMoreLayout = (LinearLayout) findViewById(R.id.load_more_layout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        loadMoreLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.comment_refresh_layout);
        commentRecycler = (RecyclerView) findViewById(R.id.comment_recycler);
        // The assignment inside the call also keeps the manager in the layoutManager field.
        commentRecycler.setLayoutManager(layoutManager = new LinearLayoutManager(this));

        adapter = new CommentAdapter(this);

        new SwipeRefreshHelper(this, refreshLayout).applyLightStyle(new CommentPtrHandler(this));
    }

    final void refresh() {
        // Always restarts at page 0, whatever page was loaded last.
        loadPage(0);
    }

    final void loadMore() {
        // For example, with currentPage 2 and hasMore true, this requests page 3; with hasMore
        // false, no request is sent.
        if (hasMore) loadPage(currentPage + 1);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail_list);
        initialize();
        // Must come after initialize, because loadPage calls setPage on query, which is null until
        // readArgumentsAndQuery builds it.
        refresh();
    }
}
