/*
 * Screen for editing the memo of one place. start() launches it for a result, passing the current
 * memo and the place id, and onCreate fills the input from those extras. Saving sends the input
 * text to the server for the current trip. Leaving with changed text asks whether to save or
 * discard, while unchanged text just closes the screen. The text watcher and the save callback are
 * both built with this activity as their reference.
 */
package co.brimelia.ui.cityview;

import com.brimelia.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.query.MemoSaveQuery;
import co.brimelia.api.response.MemoSaveDetail;
import co.brimelia.base.BaseAppCompatActivity;
import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.travel.TravelPlanManager;

public class AddChangeMemoAty extends BaseAppCompatActivity implements View.OnClickListener {
    TextView counterText;
    EditText memoInput;
    String memo = "";

    /**
     * The context must be an Activity, because it is cast to start the screen for a result; the
     * caller gets the outcome back with the same requestCode.
     */
    public static void start(Context activity, int requestCode, String memo, String id) {
        Intent intent = new Intent(activity, AddChangeMemoAty.class);
        intent.putExtra("memo", memo);
        intent.putExtra("id", id);
        ((Activity) activity).startActivityForResult(intent, requestCode);

    }

    /**
     * 把输入的备注提交到服务器保存
     */
    final void saveMemo() {
        // Builds the save query from the shared trip manager, using its trip id and the received
        // plan's update time, together with the place id and the current input text; the reply
        // arrives asynchronously in saveCallback.
        TravelPlanManager manager = TravelPlanManager.getInstance();
        String utime = manager.getReceivedPlan().getUtime();
        String tripId = manager.getTripId();
        MemoSaveQuery query = new MemoSaveQuery();
        query.setTid(tripId);
        query.setUtime(utime);
        MemoSaveQuery.Poi poi = new MemoSaveQuery.Poi();
        poi.setId(poiId);
        poi.setMemo(memoInput.getText().toString());
        query.setPoi(poi);
        ApiManager.getClient().newRequest(query).enqueue(MemoSaveDetail.class, saveCallback);
    }

    /**
     * Place id from the launching intent, set in onCreate before the save button gets its
     * listener.
     */
    private String poiId;
    private TextView saveButton;
    private ApiCallback<MemoSaveDetail> saveCallback = new MemoSaveCallback(this);


    @Override
    public void onBackPressed() {
        // Any difference from the memo passed in at start counts as unsaved: loaded "abc" and now
        // "ab" brings up the prompt, while identical text closes at once.
        if(memoInput.getText() == null || !memoInput.getText().toString().equals(memo)){
            AlertDialogBuilder dialog = new AlertDialogBuilder(this);
            dialog.setTitle(getString(R.string.incity_memo_back));
            dialog.setPositiveButton(getString(R.string.incity_line_setting_save),
                new MemoDialogConfirmListener(AddChangeMemoAty.this));
            dialog.setNegativeButton(getString(R.string.incity_memo_discard),
                    new FinishOnClickListener(AddChangeMemoAty.this));
            dialog.show();
        }else{
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.save_btn:
                saveMemo();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_memo);
        saveButton = (TextView) findViewById(R.id.save_btn);
        memoInput = (EditText) findViewById(R.id.memo_edit);
        counterText = (TextView) findViewById(R.id.input_count);
        // Resize mode shrinks the layout above the soft keyboard so the input and counter stay
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Intent intent = getIntent();
        memo = intent.getStringExtra("memo");

        poiId = intent.getStringExtra("id");

        // A non-empty memo puts the cursor at its end and shows the counter as length over 140;
        // for example, a 12-character memo shows "12/140".
        if (memo.length() > 0) {
            memoInput.setText(memo);
            memoInput.setSelection(memo.length());

            counterText.setText(memo.length() + "/140");
            counterText.setTextColor(Color.parseColor("#41444e"));

        }else{
            memoInput.setText("");
        }

        findViewById(R.id.back_btn).setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // The watcher is attached after the initial setText, so filling in the existing memo does
        // not pass through it.
        memoInput.addTextChangedListener(new MemoTextWatcher(this));
    }
}
