/*
 * Handles clicks on the profile screen. The avatar image and the upload button open a two-item
 * photo source dialog. The confirm button builds a fresh change query from the nickname and sex
 * inputs and submits it.
 */
package com.brimelia.user.ui;

import android.view.View;

import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.R;
import com.brimelia.user.entity.ChangeQuery;

class UserInfoClickListener implements View.OnClickListener {
	
	final UserInfoFragment fragment;
	
	UserInfoClickListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.userinfo_head_image:
			case R.id.userinfo_upload:
				new AlertDialogBuilder(fragment.getActivity())
						.setItems(
								new CharSequence[]{
										fragment.getString(R.string.custom_take_photo),
										fragment.getString(R.string.custom_select_album)
								}, new UserAvatarDialogClickListener(this)
						)
						.create()
						.show();
				break;
			case R.id.userinfo_verify_button:
				String username = fragment.nicknameInput.getText().toString();	// 可能为空

				fragment.changeQuery = new ChangeQuery();
				fragment.changeQuery.setUsername(username);
				// Sex codes are 0 for male and 1 for female, and 2 when neither button is checked.
				switch (fragment.sexGroup.getCheckedRadioButtonId()) {
					case R.id.userinfo_sex_male_button:
						fragment.changeQuery.setSex(0);
						break;
					case R.id.userinfo_sex_female_button:
						fragment.changeQuery.setSex(1);
						break;
					default:
						fragment.changeQuery.setSex(2);
				}

				// 如果用户头像未调整过
				if (!fragment.cropped) {
					fragment.changeQuery.setIcon_url(fragment.avatarUrl);
					new ChangeInfoTask(fragment, fragment.changeQuery).execute();
				} else {
					// 上传头像
					fragment.trackPageStart("30505");
					new AvatarUploadTask(fragment).execute(fragment.avatarUrl);
				}
				break;
		}
	}
}
