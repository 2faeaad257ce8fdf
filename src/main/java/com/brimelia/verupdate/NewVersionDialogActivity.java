/*
 * Shows a new-version dialog from JSON passed in the launch intent. When that JSON does not parse
 * into valid info, it fetches the info with CheckVersionTask, which calls back into bindInfo or
 * close. State 1 marks an optional update the user may dismiss. State 2 marks a forced one, where
 * closing brings up the home screen instead of finishing. Back presses and outside touches are
 * ignored, so the dialog can only be left through the later, dismiss and update views or the
 * lookup task's close.
 */
package com.brimelia.verupdate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;
import co.brimelia.common.util.LocaleUtils;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.net.json.JsonUtils;

public class NewVersionDialogActivity extends BaseActivity implements
        View.OnClickListener {

    private Button laterButton;
    private Button updateButton;
    private TextView versionText;
    private TextView tipText;
    private View contentView;
    private View dismissView;
    private NewVerInfo verInfo;

    /**
     * Set from the launch intent; when true, each exit that finishes the dialog reports RESULT_OK
     * to the caller.
     */
    private boolean needResult;

    public static final void launch(final Activity act, final String verInfoJson,
                                    int requestCode) {
        Intent i = new Intent(act, NewVersionDialogActivity.class);
        i.putExtra("new_verinfo", verInfoJson);
        // A requestCode of -1 starts the dialog plainly; any other value starts it for a result
        // and sets needResult so the exits call setResult.
        if (requestCode == -1) {
            act.startActivity(i);
        } else {
            i.putExtra("needResult", true);
            act.startActivityForResult(i, requestCode);
        }
    }

    void bindInfo(NewVerInfo verInfo) {
        this.verInfo = verInfo;
        versionText.setText((LocaleUtils.isOverseas() ? "New version " : "最新版本：")
                + this.verInfo.getVer());
        tipText.setText("" + this.verInfo.getTip());
        tipText.setMovementMethod(ScrollingMovementMethod.getInstance());

        // State 1 reveals the dismiss view that initViews hid; state 2 also removes the later
        // button so only update remains.
        switch (verInfo.getState()) {
            case 1:
                dismissView.setVisibility(View.VISIBLE);
                break;
            case 2:
                dismissView.setVisibility(View.INVISIBLE);
                laterButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void openUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } catch (ActivityNotFoundException e) {
            UserApplication.instance.showToast(this, LocaleUtils.isOverseas() ? "Not found browser" : "您的系统无浏览器，太安静了吧。");
        } catch (Exception e) {
            UserApplication.instance.showToast(this, LocaleUtils.isOverseas() ? "error" : "下载更新异常。");
        }
    }

    private void initViews() {
        contentView = findViewById(R.id.floatview_container);
        versionText = (TextView) findViewById(R.id.floatview_version);
        tipText = (TextView) findViewById(R.id.floatview_tip);
        laterButton = (Button) findViewById(R.id.floatview_later);
        updateButton = (Button) findViewById(R.id.floatview_update);

        dismissView = findViewById(R.id.floatview_dismiss);
        // Stays hidden until bindInfo learns that the update is optional.
        dismissView.setVisibility(View.INVISIBLE);

        laterButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        dismissView.setOnClickListener(this);
    }

    final void close() {
        // For a forced update the dialog is not finished; the home screen is brought forward over
        // it instead.
        if (2 == verInfo.getState()) {
            goHome();
        } else {
            // Clears any stored ignored version before finishing.
            IgnoredVersionStore.setIgnoredVersion(this, verInfo.getVer(), false);
            if (needResult) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    public String getPageName() {
        return "新版本更新对话框";
    }

    private void goHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    // 屏蔽后退按钮
    @Override
    public void onBackPressed() {
        // 不要处理后退
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floatview_later:
                close();
                break;
            case R.id.floatview_dismiss:
                close();
                break;
            case R.id.floatview_update:
                openUrl(verInfo.getUrl());
                // A forced update keeps the dialog open after opening the link, so it is still
                // shown when the user returns to the app.
                if (2 != verInfo.getState()) {
                    if (needResult) {
                        setResult(RESULT_OK);
                    }
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String verInfoJson = getIntent().getStringExtra("new_verinfo");
        needResult = getIntent().getBooleanExtra("needResult", false);
        verInfo = JsonUtils.parseObject(verInfoJson, NewVerInfo.class);
        setContentView(R.layout.dialog_newversion);
        setFinishOnTouchOutside(false);
        initViews();
        // When the parsed info is not valid, the lookup task fills in or closes the dialog later.
        if (!verInfo.isValid()) {
            new CheckVersionTask(this).execute();
        } else {
            bindInfo(verInfo);
        }

    }
}
