/*
 * Shows an order's confirmation letters as a horizontal row of tabs, one per Confirmation passed
 * in the intent, with the selected letter's PDF below and its attachments in a bar at the bottom.
 * showConfirmations selects the first tab and creates the single OrderDocLoader that tab clicks
 * and the retry button then reuse. loadListener receives each result, records it on the tabs with
 * the matching URL and swaps an OrderConfirmPdfFragment into the PDF container. selectedIndex ties
 * the tab adapter, retries and attachments together. expanded tracks whether the multi-attachment
 * list and its mask are open, and back presses and mask taps act on it.
 */
package co.brimelia.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.brimelia.api.response.OrderChargeDetails;
import co.brimelia.api.response.entry.Attach;
import co.brimelia.base.BaseActivity;
import co.brimelia.business.order.OrderDocLoader;
import co.brimelia.ui.base.LoadingHolder;
import co.brimelia.ui.base.TitleBarHolder;

import com.brimelia.R;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmLetterAty extends BaseActivity {
    final String tag = getClass().getSimpleName();
    Context context;
    FrameLayout pdfContainer;
    private RecyclerView tabView;
    ConfirmTabAdapter tabAdapter;
    List<OrderChargeDetails.Confirmation> confirmations;
    OrderDocLoader loader;
    private FrameLayout contentLayout;
    /**
     * Kept so showAttachments can change the content frame's bottom margin in place. The cast
     * assumes the frame's parent is a RelativeLayout.
     */
    private RelativeLayout.LayoutParams contentParams;
    LoadingHolder loadHolder;

    View attachContainer;
    View maskView;
    ListView attachListView;
    TextView nameView;
    View openButton;
    AttachmentAdapter attachAdapter;

    private TranslateAnimation slideInAnim;
    private TranslateAnimation slideOutAnim;
    private AlphaAnimation fadeInAnim;
    private AlphaAnimation fadeOutAnim;

    /**
     * True while the multi-attachment list is open. Only expandAttachments and collapseAttachments
     * change it.
     */
    private boolean expanded = false;
    private String[] sampleUrls = {"http://partners.adobe.com/public/developer/en/xml/AdobeXMLFormsSamples.pdf", "http://www.bourns.com/datas/global/pdfs/SRF0703.pdf", "http://kjs.mep.gov.cn/hjbhbz/bzwb/dqhjbh/dqgdwrywrwpfbz/200706/W020070626452513018989.pdf"};
    /**
     * Index into confirmations of the letter on screen. Retries reload this entry, and clicks on
     * its tab are ignored.
     */
    int selectedIndex = 0;

    /**
     * Takes an ArrayList rather than a List so the extra is Serializable. onCreate reads it back
     * under the key "confirm".
     */
    public static final void start(Context context, ArrayList<OrderChargeDetails.Confirmation> confirmations) {
        Intent intent = new Intent(context, OrderConfirmLetterAty.class);
        intent.putExtra("confirm", confirmations);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_chargelist_details_confirmlitter);
        context = this;
        confirmations = (ArrayList<OrderChargeDetails.Confirmation>) getIntent().getSerializableExtra("confirm");
        // Leaving on an empty list matters because showConfirmations reads entry 0 without a
        // check.
        if (confirmations == null || confirmations.isEmpty()) {
            finish();
            return;
        }
        initViews();
        showConfirmations();

    }

    private void initViews() {
        TitleBarHolder titleBar = new TitleBarHolder(findViewById(R.id.title_bar));
        titleBar.titleText.setText(R.string.pay_confirmletter);
        titleBar.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentLayout = (FrameLayout) findViewById(R.id.content);
        contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();

        pdfContainer = (FrameLayout) findViewById(R.id.pdf_container);
        loadHolder = new LoadingHolder(findViewById(R.id.load_holder), retryListener);

        tabView = (RecyclerView) findViewById(R.id.tabview);
        LinearLayoutManager llm = new LinearLayoutManager(OrderConfirmLetterAty.this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabView.setLayoutManager(llm);
        tabAdapter = new ConfirmTabAdapter(this, tabView);
        tabView.setAdapter(tabAdapter);
        tabAdapter.setTabClickListener(new TabClickListener() {
            @Override
            public void onTabClick(View v, int position) {
                // A click on the tab already shown does nothing, which avoids a reload. Otherwise
                // the shared loader fetches the new letter's URL while the loading state hides the
                // old PDF, and the attachment bar is rebuilt for the new letter.
                if (position == selectedIndex)
                    return;
                selectedIndex = position;
                tabAdapter.selectTab(position);
                OrderChargeDetails.Confirmation confirmation = confirmations.get(position);
                loader.load(confirmation.url);
                loadHolder.showLoading();
                pdfContainer.setVisibility(View.GONE);
                showAttachments(confirmation.attach);
            }
        });
        //附件相关
        initAnimations();
    }

    private void initAnimations() {
        // Sliding in starts one parent height below the final position (+1.0 relative to parent)
        // and ends at it, and sliding out is the reverse. The x offsets are 0, so movement is
        // vertical only, and all four animations last 300 ms.
        slideInAnim = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0f);
        slideOutAnim = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, +1.0f);
        fadeInAnim = new AlphaAnimation(0f, 1.0f);
        fadeOutAnim = new AlphaAnimation(1.0f, 0f);
        slideInAnim.setDuration(300);
        slideOutAnim.setDuration(300);
        fadeInAnim.setDuration(300);
        fadeOutAnim.setDuration(300);

        // The mask starts hidden and closes the list when tapped, so a tap outside the list has
        // the same effect as the title toggle.
        maskView = findViewById(R.id.maskView);
        maskView.setVisibility(View.GONE);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseAttachments();
            }
        });
        attachContainer = findViewById(R.id.attach_container);
        nameView = (TextView) findViewById(R.id.nameTv);
        openButton = findViewById(R.id.openBtn);
        attachListView = (ListView) findViewById(R.id.attachListview);
        attachAdapter = new AttachmentAdapter(OrderConfirmLetterAty.this);
        attachListView.setAdapter(attachAdapter);
        attachListView.setVisibility(View.GONE);
        attachAdapter.setAttachClickListener(new AttachmentAdapter.AttachClickListener() {
            @Override
            public void onAttachClick(View v, int pos, Attach attach) {
                // Closing the list before starting the attachment screen means it is already
                // collapsed on return.
                collapseAttachments();
                //打开附件页
                OrderConfirmAttachAty.start(context, attach);
            }
        });
    }

    private void showConfirmations() {
        List<ConfirmTabItem> items = new ArrayList<>();
        for (int i = 0; i < confirmations.size(); i++) {
            ConfirmTabItem item = new ConfirmTabItem();
            item.confirmation = confirmations.get(i);
            // Only the first item starts selected, matching selectedIndex being set to 0 below.
            if (i == 0)
                item.selected = true;
            else {
                item.selected = false;
            }
            items.add(item);
        }
        tabAdapter.setItems(items);
        selectedIndex = 0;
        // The loader is created here, after initViews, and must exist before any tab click or
        // retry, since both call loader.load without a null check.
        loader = new OrderDocLoader(this);
        loader.setLoadListener(loadListener);
        loader.load(confirmations.get(selectedIndex).url);
        loadHolder.showLoading();
        showAttachments(confirmations.get(selectedIndex).attach);
    }

    /**
     * Chooses one of three layouts from the attachment count. With none, the bar is hidden and a
     * zero bottom margin gives the content its full height. With one, the bar height is reserved
     * and the name shows with a PDF icon and an open button. With more than one, a count label
     * with a fold arrow toggles a filled list.
     */
    private void showAttachments(List<Attach> attach) {
        if (attach == null || attach.size() == 0) {
            contentParams.bottomMargin = 0;
            contentLayout.setLayoutParams(contentParams);
            attachContainer.setVisibility(View.GONE);
        } else {
            if (attach.size() == 1) {
                //仅有一个附件，直接显示
                contentParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.pay_confirmation_attach_bottom_height);
                contentLayout.setLayoutParams(contentParams);
                final Attach single = attach.get(0);
                attachContainer.setVisibility(View.VISIBLE);
                attachListView.setVisibility(View.GONE);
                nameView.setText(single.getName());
                nameView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pdf), null, null, null);
                // Clears a toggle listener left from an earlier multi-attachment letter, so
                // tapping the name does nothing here.
                nameView.setOnClickListener(null);
                openButton.setVisibility(View.VISIBLE);
                openButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打开附件页
                        OrderConfirmAttachAty.start(context, single);
                    }
                });
            } else {
                //多个附件,显示个数
                contentParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.pay_confirmation_attach_bottom_height);
                contentLayout.setLayoutParams(contentParams);
                attachContainer.setVisibility(View.VISIBLE);
                attachListView.setVisibility(View.GONE);
                // For example, three attachments format the count 3 into the label string. The
                // list itself stays hidden until expanded.
                nameView.setText(getString(R.string.pay_confirmletter_x_attach, attach.size()));
                updateFoldIcon(nameView, false);
                openButton.setVisibility(View.GONE);
                attachAdapter.setAttachments(attach);
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (expanded) {
                            collapseAttachments();
                        } else {
                            expandAttachments();
                        }
                    }
                });

            }
        }
    }


    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retries the entry at selectedIndex, so a failed load can be repeated without
            // switching tabs.
            if (v.getId() == R.id.retryBtn) {
                loadHolder.showLoading();
                pdfContainer.setVisibility(View.GONE);
                OrderChargeDetails.Confirmation confirmation = confirmations.get(selectedIndex);
                loader.load(confirmation.url);
            }
        }
    };

    private OrderDocLoader.OrderDocLoadListener loadListener = new OrderDocLoader.OrderDocLoadListener() {

        @Override
        public void onLoaded(String url, boolean isSuccess) {

            if (isSuccess) {
                // The reported url updates every tab whose confirmation URL equals it, and the
                // same string is what the fragment receives.
                tabAdapter.updateLoadStatus(url, LOADSTAT.SUCCESS);
                tabAdapter.notifyDataSetChanged();
                OrderConfirmPdfFragment fragment = OrderConfirmPdfFragment.newInstance(url);
                FragmentManager manager = getFragmentManager();
                // commitAllowingStateLoss lets a load that finishes after the activity has saved
                // its state still commit instead of throwing. replace drops any PDF fragment
                // already in the container.
                manager.beginTransaction().replace(R.id.pdf_container, fragment, "pdf").commitAllowingStateLoss();
                pdfContainer.setVisibility(View.VISIBLE);
                loadHolder.showContent();
            } else {
                tabAdapter.updateLoadStatus(url, LOADSTAT.FAILE);
                tabAdapter.notifyDataSetChanged();
                loadHolder.showError();
            }
        }
    };


    public interface TabClickListener {
        void onTabClick(View v, int pos);
    }

    public enum LOADSTAT {
        LOADING,
        SUCCESS,
        FAILE,
    }

    /**
     * Adapter for the horizontal tab row. itemWidth holds the display width in pixels, and
     * selectTab uses it to tell whether the chosen tab lies off screen.
     */
    class ConfirmTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ConfirmTabItem> items;
        private Context context;
        private TabClickListener tabClickListener;
        private int itemWidth;
        private RecyclerView recyclerView;

        public void setTabClickListener(TabClickListener tabClickListener) {
            this.tabClickListener = tabClickListener;
        }

        public ConfirmTabAdapter(Context context, RecyclerView recyclerView) {
            this.context = context;
            items = new ArrayList<>();
            this.recyclerView = recyclerView;
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            itemWidth = size.x;
        }

        /**
         * A null list is ignored and the current tabs stay. Otherwise the contents are copied, so
         * later changes to the caller's list do not reach the adapter.
         */
        public void setItems(List<ConfirmTabItem> itemList) {
            if (itemList != null) {
                items.clear();
                items.addAll(itemList);
                notifyDataSetChanged();
            }
        }

        /**
         * Does not refresh views, so each caller follows it with notifyDataSetChanged.
         */
        public void updateLoadStatus(String url, LOADSTAT status) {
            for (ConfirmTabItem item : items) {
                if (item.confirmation.url.equals(url))
                    item.loadStatus = status;
            }
        }

        public void selectTab(int index) {
            for (int i = 0; i < items.size(); i++) {
                ConfirmTabItem item = items.get(i);
                if (i == index)
                    item.selected = true;
                else
                    item.selected = false;

            }
            notifyDataSetChanged();
            // Scrolls only when the tab's view extends past the right screen edge or starts left
            // of 0. For example, on a 1080-pixel-wide display a tab whose right edge is at 1200 is
            // scrolled into view. The index is used as a child index among the laid-out views, and
            // indexes at or beyond the child count are skipped.
            if (itemWidth > 0 && index < tabView.getChildCount()) {
                View view = tabView.getChildAt(index);
                Log.d(tag, "position=" + index + "  getRight=" + tabView.getRight());
                if (view.getRight() > itemWidth)
                    recyclerView.smoothScrollToPosition(index);
                else if (view.getLeft() < 0)
                    recyclerView.smoothScrollToPosition(index);
            }
        }

        public ConfirmTabItem getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_confirmation_tab, parent, false);
            return new TabViewHolder(view, tabClickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TabViewHolder tabHolder = (TabViewHolder) holder;
            ConfirmTabItem item = items.get(position);
            // Tabs are labelled from 1, so position 0 formats 1 into the title string. The
            // selected flag drives both the text's selected state and the underline.
            tabHolder.titleView.setText(context.getString(R.string.pay_confirmletter_confirmation_x, position + 1));
            tabHolder.titleView.setSelected(item.selected);
            tabHolder.lineView.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private class TabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView titleView;
            private View lineView;
            private TabClickListener listener;

            public TabViewHolder(View itemView, TabClickListener tabListener) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tabName);
                lineView = itemView.findViewById(R.id.tabLine);
                this.listener = tabListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the tab's current position rather than the one it was
                // bound with.
                if (listener != null)
                    listener.onTabClick(v, getAdapterPosition());
            }
        }
    }

    static class ConfirmTabItem {
        public OrderChargeDetails.Confirmation confirmation;
        public boolean selected;
        /**
         * Every tab starts as LOADING until loadListener reports on its URL.
         */
        public LOADSTAT loadStatus = LOADSTAT.LOADING;

        /**
         * Private, yet the outer class can still call it because the class is nested.
         */
        private ConfirmTabItem() {}
    }


    /**
     * The animations start before the views become visible. expanded is set last, so later toggles
     * and back presses see the open state.
     */
    final void expandAttachments() {
        updateFoldIcon(nameView, true);
        attachListView.startAnimation(slideInAnim);
        maskView.startAnimation(fadeInAnim);
        attachListView.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.VISIBLE);
        expanded = true;
    }

    /**
     * Mirrors expandAttachments: the slide-out and fade-out start, the views are hidden at once
     * and expanded is cleared.
     */
    final void collapseAttachments() {
        updateFoldIcon(nameView, false);
        attachListView.startAnimation(slideOutAnim);
        maskView.startAnimation(fadeOutAnim);
        attachListView.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
        expanded = false;
    }

    private void updateFoldIcon(TextView view, boolean expand) {
        // Keeps the PDF icon on the left and puts the expand or fold arrow on the right. The row
        // is shaded light gray while open and white while closed.
        Drawable arrowDrawable = expand ? (getResources().getDrawable(R.drawable.icon_expand)) : (getResources().getDrawable(R.drawable.icon_fold));
        view.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pdf), null, arrowDrawable, null);
        view.setBackgroundColor(expand ? Color.parseColor("#f3f3f3") : Color.parseColor("#ffffff"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            // Releases the single loader created in showConfirmations. It stays null if onCreate
            // finished early.
            loader.release();
        }
    }

    @Override
    public String getPageName() {
        return "订单确认信";
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open attachment list and only leaves the screen when nothing is
        // expanded.
        if (expanded)
            collapseAttachments();
        else
            super.onBackPressed();
    }
}
