/*
 * Lets the user pick travelers for an order or manage the saved traveler list, depending on the
 * mode extra (0 selects, 1 manages). onCreate reads the mode and the adult count, builds the list
 * from the order manager's travelers, then asks the traveler repository to fetch. onResume
 * reattaches the repository listener and reloads the list from the repository, and onPause
 * detaches it. The next button checks that exactly the adult count is selected before storing the
 * choice. New travelers come back through onActivityResult with request code 1.
 */
package co.brimelia.ui.order;

import com.brimelia.R;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.api.response.entry.Traveler;
import co.brimelia.business.order.TravelerRepository;
import co.brimelia.business.order.TravelerRepositoryListener;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.common.task.TaskListener;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.base.TitleBarHolder;

import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.LoadingDialog;

import java.util.List;

/**
 * 预订流程 - 填写旅行者信息 中的选择旅行者页面
 */
public class OrderTravelerAty extends BaseOrderAty
        implements View.OnClickListener {

    TravelerRepository travelerManager;
    SelectableTravelerAdapter travelerAdapter;
    TextView nextText;
    /**
     * Number of adults in the trip plan; it is read in onCreate before initViews because the
     * adapter receives it.
     */
    private int adultCount;
    View addButton;
    private OrderCountdownView bottomBar;
    private int mode; //模式：选择按钮模式(0)，管理旅行者模式(1)
    LoadingDialog loadingDialog4;
    private TaskListener orderListener2 = new TravelerSaveListener(this);
    private TravelerRepositoryListener travelerListener = new TravelerListRefresher(this);
    private AdapterView.OnItemClickListener itemClickListener = new TravelerItemClickListener(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener =
            new TravelerItemLongClickListener(this);
    TaskListener dataListener = new TravelerDeleteCallback(this);

    /**
     * @param context
     * @param mode    模式：选择按钮模式(0)，管理旅行者模式(1)
     */
    public static final void start(Context context, int mode) {
        Intent intent = new Intent(context, OrderTravelerAty.class);
        // The mode travels as an int extra, and onCreate defaults to 0 when it is absent.
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    /**
     * 长按显示选项
     *
     * @param traveler 被长按的旅行者
     */
    final void showTravelerActions(Traveler traveler) {
        // Both dialog items go to TravelerOptionsListener, which receives the long-pressed
        // traveler.
        DialogInterface.OnClickListener click = new TravelerOptionsListener(this, traveler);
        new AlertDialogBuilder(this)
                .setItems(new String[]{getString(R.string.brimelia_4917),
                        getString(R.string.brimelia_4857)},
                        click)
                .show();
    }

    /**
     * 确认 删除选中的旅行者
     *
     * @param traveler
     */
    final void confirmRemoveTraveler(Traveler traveler) {
        // The same listener handles both the confirm and the cancel button.
        DialogInterface.OnClickListener listener = new TravelerDeleteConfirmListener(this, traveler);
        new AlertDialogBuilder(OrderTravelerAty.this)
                .setMessage(
                        String.format(getString(R.string.brimelia_5516),
                                traveler.getFullName()))
                .setPositiveButton(R.string.brimelia_5515, listener)
                .setNegativeButton(R.string.brimelia_5514, listener)
                .show();
    }

    private void initViews() {
        // 旅行者列表
        TitleBarHolder titleBar = new TitleBarHolder(findViewById(R.id.title_bar));
        titleBar.titleText.setText(R.string.brimelia_5481);
        titleBar.imageView.setOnClickListener(this);
        ListView lv = (ListView) findViewById(R.id.lv);
        lv.setOnItemClickListener(itemClickListener);
        lv.setOnItemLongClickListener(itemLongClickListener);

        //添加新的旅行者 按钮（一般在屏幕底部）
        addButton = findViewById(R.id.add_btn);
        addButton.setOnClickListener(this);

        //下一步按钮
        nextText = (TextView) findViewById(R.id.btn_next);
        // Mode 0 and mode 1 show different labels on the next button, so mode must be set before
        // this runs.
        nextText.setText(mode == 0 ? R.string.brimelia_5092 : R.string.brimelia_5482);
        nextText.setOnClickListener(this);

        //适配
        List<Traveler> travelers = getOrderManager().getTravelers();
        System.out.println("LZ " + travelers );
        travelerAdapter = new SelectableTravelerAdapter(this, travelers, adultCount);
        lv.setAdapter(travelerAdapter);
        bottomBar = new OrderCountdownView(findViewById(R.id.bottom_bar));
        loadingDialog4 = new LoadingDialog(this);
        loadingDialog4.setCancelable2(false);

    }

    /**
     * 检查 是否选择了足够的旅行者，并保存到内存中；
     * 数量正确就开始填写价格单页面
     */
    private void confirmTravelers() {
        // Compares the selected count with the trip's adult count: with 3 adults and 1 selected,
        // the too-few plural is shown with quantity 2; with 4 selected, the too-many plural is
        // shown with quantity 3.
        int consumerCount = getOrderManager().getTrip().getTripPlan().getAdults();
        List<Traveler> selected = travelerAdapter.getSelectedTravelers();
        if (selected.size() < consumerCount) {
            String errorMessage = getResources().getQuantityString(
                    R.plurals.order_choose_traveler_little,
                    consumerCount - selected.size(), (consumerCount - selected.size()));
            UserApplication.getInstance().showMessage(errorMessage);
        } else if (selected.size() > consumerCount) {
            String errorMessage = getResources().getQuantityString(
                    R.plurals.order_choose_traveler_more, consumerCount, consumerCount);
            UserApplication.getInstance().showMessage(errorMessage);
        } else {
            // Only an exact count is stored in the order manager; mode 0 continues to the contact
            // page and mode 1 closes this one.
            getOrderManager().setTravelers(selected);
            if (mode == 0) {
                OrderCreateContactAty.start(this, 0);
            } else {
                finish();
            }
        }
    }

    /**
     * 根据 模式 选择 返回
     */
    private void goBack() {
        if (mode == 1) {
            // In manage mode every traveler in the adapter is written back to the order manager
            // before closing, so changes made here reach the order.
            for (int i = 0; i < travelerAdapter.getCount(); i++) {
                Traveler traveler = travelerAdapter.getTraveler(i);
                getOrderManager().updateTraveler(traveler);
            }
            finish();
        } else {
            // In selection mode, leaving needs a confirmation handled by ExitConfirmListener.
            ExitConfirmListener listener = new ExitConfirmListener(this);
            new AlertDialogBuilder(this)
                    .setMessage(R.string.brimelia_4852)
                    .setPositiveButton(R.string.brimelia_4850, listener)
                    .setNegativeButton(R.string.brimelia_4851, listener)
                    .show();
        }
    }

    // 验证通过后在底部栏显示价格
    private void showPrice() {
        // The price is shown only once the order manager reports it available; otherwise the
        // bottom bar keeps what it already shows.
        if (getOrderManager().isPriceAvailable()) {
            bottomBar.showPrice(getOrderManager().getVerifier().getTotalPrice2());
        }
    }

    @Override
    protected void onStepChanged(int currentStep) {
        bottomBar.showCountdown(currentStep);
        showPrice();
    }

    @Override
    protected void onVerifyUpdated(VerGroup newVerify) {
    }

    @Override
    protected void onPendingAction() {
        bottomBar.showDefault();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 is the one OrderTravelerInfoAty.start uses when adding a traveler, so
            // this reloads the list after an add.
            if (requestCode == 1) {
                //添加了新的旅行者 预选中最上面的 （新增的）
                travelerAdapter.setTravelers(travelerManager.getTravelers());
                // The first row is toggled only while fewer than adultCount travelers are
                // selected, so a full selection is left alone.
                if (travelerAdapter.getSelectedTravelers().size() < adultCount) {
                    travelerAdapter.toggleSelection(0);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same mode-dependent path as the title bar's back button.
        goBack();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_btn:
                //添加新的旅行者
                OrderTravelerInfoAty.start(this, null);
                break;

            case R.id.back_btn:
                //关闭本页面
                trackPageStart("40403");
                goBack();
                break;

            case R.id.btn_next:
                //下一步按钮
                trackPageStart("40402");
                confirmTravelers();
                break;

            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode and adult count are read before initViews, which uses both.
        mode = getIntent().getIntExtra("mode", 0);
        adultCount = getOrderManager().getTrip().getTripPlan().getAdults();
        setContentView(R.layout.aty_traveller_control);
        trackPageStart("40401");
        initViews();
        // The repository for the current user's id is obtained after initViews, and the fetch
        // result is delivered to TravelerSaveListener.
        travelerManager = TravelerRepository.getInstance(
                UserApplication.getInstance().getCurrentUser().getUid());
        travelerManager.createFetchCommand().setListener(orderListener2).create();
    }


    @Override
    protected void onDestroy() {
        // Closing in selection mode resets the order manager; manage mode leaves it untouched.
        if (mode == 0) {
            getOrderManager().reset();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaching on pause stops repository updates from reaching this page while it is away,
        // and onResume reattaches the listener.
        travelerManager.setListener((TravelerRepositoryListener) null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        travelerManager.setListener(travelerListener);
        // The list is reloaded from the repository every time the page returns, such as after
        // adding or editing a traveler.
        travelerAdapter.setTravelers(travelerManager.getTravelers());
    }


}
