/*
 * Lets the user edit nickname, sex and avatar. The avatar comes either from server-supplied head
 * images or from a gallery or camera photo cropped in ClipImageActivity. onCreateView calls
 * setupView, which binds views, prepares display options, adapters and the starting sex, attaches
 * listeners and starts HeadLoadTask; onHeadLoaded then files the result under its sex in
 * avatarGroups. New users get their nickname, avatar and sex prefilled from the current user
 * unless they logged in by mobile or email; other users have their data loaded by
 * UserInfoLoadTask, and refreshUserInfo applies the current user. Photos go from gallery or camera
 * to crop through onActivityResult with request codes 1, 2 and 3.
 */
package com.brimelia.user.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import co.brimelia.base.BaseFragment;
import co.brimelia.common.util2.DisplayUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;
import com.brimelia.R;
import com.brimelia.clipimage.ClipImageActivity;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.entity.ChangeQuery;
import com.brimelia.user.entity.HeadQuery;
import com.brimelia.user.entity.HeadResult;
import com.brimelia.user.entity.BrimeliaUser;
import com.brimelia.widget.HorizontalListView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoFragment extends BaseFragment {
    ImageView avatarView;     //头像显示
    Button confirmButton;     //确认按钮
    EditText nicknameInput;   //昵称输入框

    private LinearLayout avatarLayout;
    private LinearLayout optionLayout;

    RadioGroup sexGroup;      //性别选择

    private ImageView uploadView;

    HorizontalListView headList;
    HorizontalListView avatarList;

    SexFilteredAdapter headAdapter;
    SelectedItemAdapter avatarAdapter;

    /**
     * Static, so one list is shared by every instance of this fragment.
     */
    static List<Integer> headIds = new DefaultCountList();

    private PullToRefreshHorizontalScrollView refreshView;
    DisplayImageOptions avatarOptions;
    DisplayImageOptions thumbOptions;
    private DisplayImageOptions cropOptions;
    String avatarUrl;
    HeadQuery headQuery;
    ChangeQuery changeQuery;

    private View rootView;

    /**
     * onActivityResult switches on the literals 1, 2 and 3, and the crop helpers pass 3 directly,
     * so these constants must keep those values.
     */
    private final int requestGallery = 1; //相册
    private final int requestCamera = 2;  //照相机
    private final int requestCrop = 3;    //剪切

    boolean isFirstLoad = true;
    /**
     * Set once a cropped photo has replaced the avatar.
     */
    boolean cropped = false;
    /**
     * Indexed by sex code. setupDisplay adds exactly three lists, so the sex held by headQuery
     * must be 0, 1 or 2 when onHeadLoaded indexes into it.
     */
    List<List<String>> avatarGroups = new ArrayList<>();
    /**
     * Mirrors headQuery's sex after setup and refresh, and becomes -1 after a crop.
     */
    int selectedSex = 2;

    private boolean isNewUser;

    private RadioGroup.OnCheckedChangeListener sexChangeListener = new UserSexChangeListener(this);
    private TextWatcher nicknameWatcher = new UserNicknameWatcher(this);
    private View.OnClickListener clickListener = new UserInfoClickListener(this);

    /**
     * Set to the host activity in onAttach.
     */
    Refreshable listener;

    /**
     * The flag travels in the arguments so it survives fragment recreation; onCreate reads it
     * back.
     */
    public static UserInfoFragment newInstance(boolean isNewUser) {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle args = new Bundle();
        args.putBoolean("isNewUser", isNewUser);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters: setupDisplay needs the bound views and creates headQuery, which HeadLoadTask
     * then receives with sex 2 unless the prefill changed it.
     */
    private void setupView(View view) {
        bindViews(view);
        setupDisplay();
        bindListeners();
        new HeadLoadTask(this).execute(new HeadQuery[]{this.headQuery});
    }

    /**
     * Request code 3 makes the crop result arrive in case 3 of onActivityResult.
     */
    private void openClipImageByUri(Uri uri) {
        ClipImageActivity.startWithUri(getActivity(), uri, 3);
    }

    private void bindViews(View view) {
        this.avatarView = ((ImageView) view.findViewById(R.id.userinfo_head_image));
        this.confirmButton = ((Button) view.findViewById(R.id.userinfo_verify_button));
        // The button shows a different label when this fragment is hosted by
        // RegisterUserInfoActivity.
        if ((getActivity() instanceof RegisterUserInfoActivity)) {
            this.confirmButton.setText(R.string.enter_miaoji_page);
        }
        this.nicknameInput = ((EditText) view.findViewById(R.id.userinfo_nickname_input));
        this.sexGroup = ((RadioGroup) view.findViewById(R.id.userinfo_sex_group));
        this.headList = ((HorizontalListView) view.findViewById(R.id.userinfo_head_list));
        this.avatarLayout = ((LinearLayout) view.findViewById(R.id.userinfo_avatar_layout));
        this.optionLayout = ((LinearLayout) view.findViewById(R.id.userinfo_header_option_layout));
        this.uploadView = ((ImageView) view.findViewById(R.id.userinfo_upload));
        this.avatarList = ((HorizontalListView) view.findViewById(R.id.userinfo_avatar_list));
        this.refreshView = ((PullToRefreshHorizontalScrollView) view.findViewById(R.id.userinfo_header_refresh));
    }

    private void openClipImageByPath(String path) {
        ClipImageActivity.startWithPath(getActivity(), path, 3);
    }

    /**
     * Moves to the first row and reads the "_data" column; when that column is absent it returns
     * "", which makes onActivityResult crop by URI instead of by path.
     */
    private String getPathFromUri(Uri uri) {
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        try {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("_data");
            return columnIndex > -1 ? cursor.getString(columnIndex) : "";
        } finally {
            cursor.close();
        }
    }

    private void setupDisplay() {
        BrimeliaUser user = UserApplication.getInstance().getCurrentUser();
        this.headQuery = new HeadQuery();
        // Sex 2 is the default; only the prefill below can change it to 0 or 1.
        this.headQuery.setSex(2);
        // The large avatar and the crop preview are drawn round with a 50 dp radius and thumbnails
        // with 27.5 dp. Only the crop preview has no placeholder images.
        this.avatarOptions = new DisplayImageOptions.Builder().displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(DisplayUtils.dipToPx(getActivity(), 50.0F))).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).showImageOnLoading(R.drawable.avatar_head).showImageForEmptyUri(R.drawable.avatar_head).showImageOnFail(R.drawable.avatar_head).build();
        this.thumbOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.avatar_head).showImageForEmptyUri(R.drawable.avatar_head).showImageOnFail(R.drawable.avatar_head).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(DisplayUtils.dipToPx(getActivity(), 27.5F))).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        this.cropOptions = new DisplayImageOptions.Builder().displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(DisplayUtils.dipToPx(getActivity(), 50.0F))).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        if (this.isNewUser) {
            // getCurLoginMode() must not be null here. Prefill happens only for a current user
            // whose login mode is neither mobile nor email.
            if ((user != null) && (!user.getCurLoginMode().equals("mobile")) && (!user.getCurLoginMode().equals("email"))) {
                String nickname = user.getNickname();
                String avatar = user.getAvatar();
                int sex = user.getSex();
                this.nicknameInput.setText(nickname);
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(avatar, this.avatarView, this.avatarOptions);
                // Only 0 and 1 check a radio button; any other value leaves no button checked and
                // headQuery at 2.
                if (sex == 0) {
                    this.sexGroup.check(R.id.userinfo_sex_male_button);
                    this.headQuery.setSex(0);
                } else if (sex == 1) {
                    this.sexGroup.check(R.id.userinfo_sex_female_button);
                    this.headQuery.setSex(1);
                }
            }
        } else {
            // Existing users get their data from UserInfoLoadTask in the background instead of
            // this prefill.
            new UserInfoLoadTask(this, getActivity()).execute(new Void[0]);
        }
        this.headAdapter = new SexFilteredAdapter(this);
        this.avatarAdapter = new SelectedItemAdapter(this);
        this.headList.setAdapter(this.headAdapter);
        this.avatarList.setAdapter(this.avatarAdapter);
        // At this point confirm is enabled only if the nickname is not empty; later edits go
        // through nicknameWatcher.
        this.confirmButton.setEnabled(!this.nicknameInput.getText().toString().equals(""));
        this.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // One empty list for each sex code 0, 1 and 2, matching the indexing in onHeadLoaded.
        this.avatarGroups.add(new ArrayList());
        this.avatarGroups.add(new ArrayList());
        this.avatarGroups.add(new ArrayList());
        this.selectedSex = this.headQuery.getSex();
        this.avatarAdapter.setSex(this.selectedSex);
        this.avatarAdapter.setPosition(-1);
    }

    private void bindListeners() {
        this.avatarView.setOnClickListener(this.clickListener);
        this.confirmButton.setOnClickListener(this.clickListener);
        this.uploadView.setOnClickListener(this.clickListener);
        this.nicknameInput.addTextChangedListener(this.nicknameWatcher);
        this.sexGroup.setOnCheckedChangeListener(this.sexChangeListener);
        this.avatarList.setOnItemClickListener(new UserInfoItemClickListener(this));
        this.refreshView.setOnRefreshListener(new UserInfoRefreshListener(this));
    }

    /**
     * Clears the image memory cache so the avatar is drawn again even if its URL is unchanged. The
     * current user must not be null. headQuery takes the user's sex directly, while the radio
     * buttons change only for 0 or 1.
     */
    final void refreshUserInfo() {
        BrimeliaUser user = UserApplication.getInstance().getCurrentUser();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(user.getAvatar(), this.avatarView, this.avatarOptions);
        this.avatarUrl = user.getAvatar();
        if (user.getSex() == 0) {
            this.sexGroup.check(R.id.userinfo_sex_male_button);
        } else if (user.getSex() == 1) {
            this.sexGroup.check(R.id.userinfo_sex_female_button);
        }
        this.headQuery.setSex(user.getSex());
        this.nicknameInput.setText(user.getNickname());
        this.selectedSex = this.headQuery.getSex();
        this.avatarAdapter.setSex(this.selectedSex);
    }

    /**
     * Tries GET_CONTENT first. If no activity handles it, tries PICK on external images, and a
     * second failure is only logged.
     */
    final void pickImageFromGallery() {
        try {
            Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
            intent.setType("image/*");
            startActivityForResult(intent, requestGallery);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent("android.intent.action.PICK", null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, this.requestGallery);
            } catch (Exception ignored) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The camera writes to clip_temp.jpg in external storage. Case 2 of onActivityResult rebuilds
     * that same path, so the two must stay in step.
     */
    final void takePhoto() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "clip_temp.jpg"));
        intent.putExtra("output", photoUri);
        startActivityForResult(intent, this.requestCamera);
    }

    /**
     * Only the first item is measured, with unspecified size, and its width counts for every item.
     * Example: 5 items of 110 px with 10 px dividers and a 20 px left margin give 550 + 40 + 20 =
     * 610 px. avatarList gets the same width; with no items both params are reapplied unchanged.
     */
    final void resizeListViews() {
        if (this.headAdapter != null) {
            RelativeLayout.LayoutParams headParam = (RelativeLayout.LayoutParams) this.headList.getLayoutParams();
            RelativeLayout.LayoutParams avatarParams = (RelativeLayout.LayoutParams) this.avatarList.getLayoutParams();
            if (this.headAdapter.getCount() > 0) {
                View headItem = this.headAdapter.getView(0, null, this.headList);
                headItem.measure(0, 0);
                headParam.width = (headItem.getMeasuredWidth() * this.headAdapter.getCount() + this.headList.getDividerWidth() * (-1 + this.headAdapter.getCount()) + headParam.leftMargin);
                avatarParams.width = headParam.width;
            }
            this.headList.setLayoutParams(headParam);
            this.avatarList.setLayoutParams(avatarParams);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * A file URI gives its path directly; any other scheme is resolved through the content
     * resolver, which may return "".
     */
    public String getImagePath(Uri uri) {
        String path;
        String scheme = uri.getScheme();
        if (scheme.equals("file")) {
            path = uri.getPath();
        } else {
            path = getPathFromUri(uri);
        }
        return path;
    }

    /**
     * New results are appended to the list of the current headQuery sex, so repeated loads for the
     * same sex keep growing that list.
     */
    public void onHeadLoaded(HeadResult headResult) {
        this.isFirstLoad = false;
        // isFirstLoad is cleared and the pull closed even when the result is null or empty (a
        // failed load comes here as null).
        if ((headResult != null) && (headResult.getAvatarList() != null)) {
            this.avatarGroups.get(this.headQuery.getSex()).addAll(headResult.getAvatarList());
            resizeListViews();
            this.headAdapter.notifyDataSetChanged();
            this.avatarAdapter.notifyDataSetChanged();
        }
        this.refreshView.onRefreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled or failed picks do nothing.
        if (resultCode == -1) {
            String path;
            switch (requestCode) {
                default:
                    break;
                // Gallery result: crop by file path when one resolves, otherwise crop by the
                // original URI.
                case 1:
                    path = getImagePath(data.getData());
                    if (path.equals("")) {
                        openClipImageByUri(data.getData());
                    } else {
                        openClipImageByPath(path);
                    }
                    break;
                case 2:
                    path = Environment.getExternalStorageDirectory() + "/clip_temp.jpg";
                    openClipImageByPath(path);
                    break;
                // The crop returns a local file path. selectedSex becomes -1, a value outside the
                // sex codes 0 to 2 used elsewhere in this fragment.
                case 3:
                    this.avatarUrl = data.getStringExtra("crop_image");
                    this.cropped = true;
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://" + this.avatarUrl, this.avatarView, this.cropOptions);
                    this.avatarAdapter.notifyDataSetChanged();
                    this.selectedSex = -1;
            }
        }
    }

    /**
     * The host must implement Refreshable; otherwise attaching fails with a ClassCastException
     * that names the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.listener = (Refreshable) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnInfoSetListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments isNewUser stays false, so setupDisplay takes the existing-user path.
        if (getArguments() != null) {
            this.isNewUser = getArguments().getBoolean("isNewUser");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.registered_user_information, container, false);
        setupView(this.rootView);
        return this.rootView;
    }
}
