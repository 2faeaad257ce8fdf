/*
 * Shows the About screen. onCreate inflates the layout and looks up the back button, the version
 * label and the two agreement links. It then writes the installed app's version name after a
 * localized prefix. Finally it gives the three clickable views one shared AboutClickListener,
 * which holds this activity.
 */
package com.brimelia.user.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;
import co.brimelia.common.util.ResourceUtils;

import com.brimelia.R;

/**
 * 关于页
 */
public class AboutBrimeliaActivity extends BaseActivity {
	private ImageView ivBack;
	private TextView versionText;
	private TextView userAgreementText;
	private TextView purchaseAgreementText;
	/**
	 * One listener instance is shared by all three clickable views and receives this activity.
	 */
	private View.OnClickListener clickListener = new AboutClickListener(this);

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_aboutmioji);
		// Views must be bound first, because showVersion and setListeners use the fields this call
		// fills.
		bindViews();
		showVersion();
		setListeners();
	}

	private void bindViews() {
		ivBack = (ImageView) findViewById(R.id.iv_aboutmioji_back);
		versionText = (TextView) findViewById(R.id.tv_aboutmioji_version);
		userAgreementText = (TextView) findViewById(R.id.tv_aboutmioji_useragreement);
		purchaseAgreementText = (TextView) findViewById(R.id.tv_aboutmioji_purchaseagreement);
	}

	private void showVersion() {
        PackageInfo info = null;
		try {
			// Flag 0 asks for basic package information about this app's own package; only
			// versionName is read from it.
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = info.versionName;
		versionText.setText(ResourceUtils.getString2(R.string.about_version) + version);
	}

	private void setListeners() {
		ivBack.setOnClickListener(clickListener);
		userAgreementText.setOnClickListener(clickListener);
		purchaseAgreementText.setOnClickListener(clickListener);
	}

	@Override
	public String getPageName() {
		return "2.2版本关于页面";
	}
}
