/*
 * Feedback screen shown inside HomeActivity: it inflates a layout with a title bar and three rows
 * (suggestion, phone and email), and all three rows route their clicks through this fragment's
 * onClick. The suggestion row opens PersonalCenterSuggestionActivity. The phone row opens a
 * confirm dialog whose CallDialogListener calls back into callPhone. The email row builds a
 * diagnostics email and hands it to a chooser. The phone row is hidden unless the UI language is
 * Chinese, and the back icon uses BackPressListener, which casts the host to HomeActivity.
 */
package com.brimelia.activity.slidingmenufragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import co.brimelia.common.util.PhoneUtil;
import co.brimelia.common.util2.AppUtils;
import co.brimelia.common.util2.NetworkUtil;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.base.TitleBarHolder;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.uitls.LogUtil;
import com.brimelia.user.entity.BrimeliaUser;
import com.brimelia.user.ui.PersonalCenterSuggestionActivity;

import java.util.Locale;
import java.util.TimeZone;

public class FeedbackFragment extends Fragment implements OnClickListener {
    private View rootView;
    private RelativeLayout suggestionLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout emailLayout;
    FeedbackPopup popupWindow;
    /**
     * Built per fragment instance, bound to this fragment; PopupClickListener dismisses
     * popupWindow on every click, so popupWindow must be set before such a click.
     */
    private OnClickListener popupClickListener = new PopupClickListener(this);

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    /**
     * Needs the inflated root from onCreateView; each of the three rows must exist in the layout,
     * or setOnClickListener throws a NullPointerException.
     */
    private void initViews(View rootView) {
        TitleBarHolder holder = new TitleBarHolder(rootView
                .findViewById(R.id.title_bar));
        holder.titleText.setText(R.string.feedback);
        holder.imageView.setOnClickListener(new BackPressListener
                (this));
        suggestionLayout = (RelativeLayout) rootView
                .findViewById(R.id.suggestion_layout);
        phoneLayout = (RelativeLayout) rootView
                .findViewById(R.id.phone_layout);
        emailLayout = (RelativeLayout) rootView
                .findViewById(R.id.email_layout);
        suggestionLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        // The phone row is only offered to Chinese-language users; it is GONE otherwise, so its
        // click branch cannot fire.
        if (!isChineseLocale()) {
            phoneLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the language of the current resource configuration; for example, "zh" gives true and
     * "en" gives false.
     */
    private boolean isChineseLocale() {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = configuration.locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passes one CallDialogListener for both buttons; it tells them apart by the button code and
     * calls callPhone only for the positive one.
     */
    private void showCallDialog() {
        CallDialogListener listener = new
                CallDialogListener(this);
        new AlertDialogBuilder(getActivity())
                .setMessage(getResources().getString(R.string.call_customer_service)+" 400-000-0000")
                .setPositiveButton("拨打", listener)
                .setNegativeButton("取消", listener).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.feedback_fragment, container,
                false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Package-private so CallDialogListener can reach it after the user confirms the dialog.
     */
    final void callPhone(){
        PhoneUtil.dialNumber(getActivity(),"4000000000");
    }
    
    /**
     * Collects device, locale, carrier, time zone, connection, user and app-version details into
     * the body of a prefilled support email.
     */
    private void sendFeedbackEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {
                "support@company.example" });
        intent.putExtra(Intent.EXTRA_SUBJECT, "[旅游助手帮助]");
        // The current user must be non-null here, since mobile, email and nickname are read
        // without a check.
        BrimeliaUser user = UserApplication.getInstance().getCurrentUser();
        // An empty mobile or email is replaced with a fixed placeholder text so the body line is
        // never blank.
        String userPhone = TextUtils.isEmpty(user.getMobile()) ? "无" : user
                .getMobile();
        String userEmail = TextUtils.isEmpty(user.getEmail()) ? "无" : user
                .getEmail();
        String language = getActivity().getResources()
                .getConfiguration().locale.getLanguage();
        String id = TimeZone.getDefault().getID();
        TelephonyManager telManager = (TelephonyManager) getActivity()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String carrier = telManager.getNetworkOperatorName();
        // A SIM-less device can report an empty operator name, which gets the same placeholder.
        carrier = TextUtils.isEmpty(carrier) ? "无" : carrier;
        String device = Build.MODEL;
        String systemVerison = Build.VERSION.RELEASE;
        // Each line is a "Key: value" pair ending in a newline, with the app version last, as code
        // followed by name in parentheses.
        StringBuilder sb = new StringBuilder();
        sb.append("Device: " + device + "\n");
        sb.append("Android Version: Android " + systemVerison + "\n");
        sb.append("Language: " + language + "\n");
        sb.append("Carrier: " + carrier + "\n");
        sb.append("TimeZone: " + id + "\n");
        sb.append("Connection: " + NetworkUtil.getConnectionType(getContext()) + "\n");
        sb.append("userMobile:" + userPhone + "\n");
        sb.append("userEmail:" + userEmail + "\n");
        sb.append("userName: " + user.getNickname() + "\n");
        sb.append("App Version: " + AppUtils.getVersionCode(getContext()) + "(" + AppUtils.getVersionName
                (getContext()) + ")");
        intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        // Without an app that can take the intent, startActivity throws ActivityNotFoundException,
        // which becomes a toast instead of a crash.
        try{
            startActivity(Intent.createChooser(intent, "发送邮件"));
        }catch (ActivityNotFoundException exception){
            UserApplication.getInstance().showToast(getContext(),"没有可用的邮箱服务");
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three rows fall through and do nothing.
        switch (v.getId()) {
            case R.id.suggestion_layout:
                LogUtil.debug("dev", "跳转到反馈页面");
                startActivity(new Intent(getActivity(), PersonalCenterSuggestionActivity.class));
                break;
            case R.id.phone_layout:
                showCallDialog();
                break;
            case R.id.email_layout:
                sendFeedbackEmail();
                break;
        }
    }
}
