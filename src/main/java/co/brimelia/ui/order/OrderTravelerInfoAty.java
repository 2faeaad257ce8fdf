/*
 * Form page for adding a new traveler or editing one passed as the "traveler" extra. start opens
 * it for a result with request code 1 when no traveler is given, and as a plain activity when
 * editing. TravelerEditForm builds the fields and, on save, a Traveler, while a required-fields
 * watcher drives SaveButtonStateListener. saveTraveler sends an edit command to the repository
 * only when the built traveler differs from the original.
 */
package co.brimelia.ui.order;

import com.brimelia.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import co.brimelia.api.response.entry.Traveler;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.common.task.TaskListener;
import co.brimelia.common.util.FilledListener;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.RequiredFieldsWatcher;
import co.brimelia.business.order.TravelerRepository;
import co.brimelia.ui.base.EditException;
import co.brimelia.ui.base.TitleBarHolder;

import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.LoadingDialog;
import com.brimelia.net.json.JsonUtils;

/**
 * 新添旅行者 或者 编辑旅行者的 表单页
 */
public class OrderTravelerInfoAty extends BaseOrderAty {

    TitleBarHolder titleBar;
    Traveler traveler;
    LoadingDialog loadingDialog5;
    private TravelerEditForm formHelper;
    private FilledListener inputListener = new SaveButtonStateListener(this);
    private View.OnClickListener saveClickListener = new SaveClickListener(this);
    private TaskListener requestListener = new TravelerInfoSaveCallback(this);

    public static final void start(Activity context, Traveler holder) {
        Intent intent = new Intent(context, OrderTravelerInfoAty.class);
        if (holder != null) {
            intent.putExtra("traveler", holder);
        }
        // Request code 1 lets OrderTravelerAty tell an add from an edit in onActivityResult.
        if (holder == null) {
            context.startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onStepChanged(int currentStep) {

    }

    @Override
    protected void onVerifyUpdated(VerGroup newVerify) {

    }

    @Override
    protected void onPendingAction() {

    }

    //旅行者信息是否有修改
    private boolean isSameTraveler(Traveler changedTraveler) {
        // Both travelers are serialized to JSON and compared as strings, so any difference in a
        // serialized field counts as a change.
        if (traveler != null) {
            String originalData = JsonUtils.toJsonString(traveler);
            String changedData = JsonUtils.toJsonString(changedTraveler);
            return originalData.equals(changedData);
        }
        // With no original traveler, as when adding, the result is false, so a new traveler is
        // always submitted.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overseas locales get a different form layout.
        setContentView(LocaleUtils.isOverseas() ? R.layout.aty_traveller_edit_1 : R.layout.aty_traveller_edit);
        if (getIntent() != null) {
            // Read before initViews because the form is built from it.
            traveler = (Traveler) getIntent().getSerializableExtra("traveler");
        }
        initViews();
    }

    private void initViews() {
        // loading
        loadingDialog5 = new LoadingDialog(this);
        loadingDialog5.setCancelable2(false);
        loadingDialog5.setMessage("提交旅行者...");

        formHelper = new TravelerEditForm(this, findViewById(R.id.form_layout), traveler);

        // 信息表单
        titleBar = new TitleBarHolder(findViewById(R.id.title_bar));
        titleBar.subtitleText.setOnClickListener(saveClickListener);
        titleBar.titleText.setText(R.string.brimelia_5508);
        titleBar.subtitleText.setText(R.string.brimelia_5482);
        titleBar.imageView.setOnClickListener(new InfoCloseClickListener(OrderTravelerInfoAty.this));

        new RequiredFieldsWatcher(formHelper.getEditViews())
                .setListener(inputListener);
    }

    /**
     * 检查填写内容
     */
    final void saveTraveler() {
        try {
            Traveler newTraveler = formHelper.buildTraveler();
            // An unchanged traveler closes the page without a request; otherwise the result of the
            // edit command goes to TravelerInfoSaveCallback.
            if (!isSameTraveler(newTraveler)) {
                // 信息有修改时提交旅行者
                TravelerRepository.getInstance(UserApplication.getInstance().getCurrentUser().getUid())
                        .createEditCommand(newTraveler)
                        .setListener(requestListener)
                        .create();
            } else {
                finish();
            }
        } catch (EditException ex) {
            ex.printStackTrace();
            UserApplication.getInstance().showMessage(ex.getMessage());
        }
    }

}
