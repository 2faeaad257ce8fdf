/*
 * Screen for filing a bug report with three image slots and a required text description. launch
 * captures a screenshot to a cache file and opens the screen with that path, which onCreate stores
 * as the first image. Tapping a slot records its index and opens a picker; a returned URI already
 * held is rejected, otherwise FetchImageTask reads it and calls back into saveImage, which redraws
 * the slots. Submitting needs a non-empty trimmed description and starts SubmitReportTask;
 * pressing back with text asks whether to submit or discard.
 */
package common.android.reportbug;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import co.brimelia.common.util2.AppUtils;
import co.brimelia.ui.base.AlertDialogBuilder;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.uitls.BitmapFileUtil;
import com.brimelia.uitls.ImagePickerUtils;
import com.brimelia.uitls.ScreenshotUtil;
import com.brimelia.widget.ScaleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReportBugAty extends Activity {

    /**
     * Created with exactly three entries in onCreate; view i shows imagePaths entry i.
     */
    private ScaleImageView[] imageViews;
    private EditText descriptionEdit;
    /**
     * Set by pickImage and read later by saveImage when the picked file arrives.
     */
    private int selectedIndex;
    /**
     * Parallel to imagePaths: entry i is the source URI of file i, used only to detect repeat
     * picks.
     */
    private List<String> imageUris = new ArrayList<>();
    private List<String> imagePaths = new ArrayList<>();
    private View.OnClickListener clickListener = new ReportBugClickListener(this);

    private String getDefaultText() {
        return "";
    }


    void pickImage(int index) {
        selectedIndex = index;
        // 10 is the request code, but onActivityResult does not check it, so any OK result counts
        // as a picked image.
        ImagePickerUtils.pickerImage(this, 10);
    }

    public static final void launch(Activity context) {
        // The screenshot always goes to the same file name, so each launch overwrites the previous
        // capture.
        File file = StorageUtils.getOwnCacheDirectory(context, "Android/data/com.brimelia/bug");
        String path = new File(file, "bug.jpg").getPath();
        BitmapFileUtil.save(ScreenshotUtil.captureScreenshot(context, 1), path);

        Intent intent = new Intent(context, ReportBugAty.class);
        // onCreate reads this extra and builds a File from it, so it must be present.
        intent.putExtra("img", path);
        context.startActivity(intent);
    }



    private void bindClick(View view, View.OnClickListener l) {
        view.setOnClickListener(l);
    }


    void saveImage(String path, Uri uri) {
        // An index at or past the list end appends, otherwise it replaces. Example: with one image
        // held, picking slot 2 appends at position 1, so the image appears in the second view.
        if (selectedIndex >= imagePaths.size()) {
            imagePaths.add(path);
            imageUris.add(uri.toString());
        } else {
            imagePaths.set(selectedIndex, path);
            imageUris.set(selectedIndex, uri.toString());
        }
        refreshImages();
    }

    private void bindClicks(View[] views, View.OnClickListener l) {
        for (View view : views) {
            bindClick(view, l);
        }
    }



    private void releaseResources() {

    }

    /**
     * Compares URI strings, so the same file reached through a different URI is not seen as a
     * repeat.
     */
    private boolean containsImage(Uri uri) {
        return imageUris.contains(uri.toString());
    }


    private void initImageViews() {

        imageViews[0] = (ScaleImageView) findViewById(R.id.image0);
        imageViews[1] = (ScaleImageView) findViewById(R.id.image1);
        imageViews[2] = (ScaleImageView) findViewById(R.id.image2);
        // The screen size is read once and given to all three views.
        int screenWidth = AppUtils.getScreenWidth(this);
        int screenHeight = AppUtils.getScreenHeight(this);

        imageViews[0].setCurveImageSize(screenWidth, screenHeight);
        imageViews[1].setCurveImageSize(screenWidth, screenHeight);
        imageViews[2].setCurveImageSize(screenWidth, screenHeight);

        // All three views share one listener, which tells them apart by view id.
        bindClicks(imageViews, clickListener);
    }


    private void refreshImages() {
        for (int i = 0; i < imageViews.length; i++) {
            String uri = "";
            if (i < imagePaths.size()) {
                uri = imagePaths.get(i);
            }
            if (TextUtils.isEmpty(uri)) {
                imageViews[i].setScaleType(ImageView.ScaleType.CENTER);
                imageViews[i].setImageResource(R.drawable.imagenull);
            } else {
                imageViews[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.getInstance().displayImage("file://" + uri, imageViews[i]);
            }
        }
    }

    final void submit() {
        // Without a description only a message is shown and nothing is sent; images alone are not
        // enough.
        if (hasDescription()) {
            // The task gets the activity's own imagePaths list object.
            new SubmitReportTask(this, imagePaths, getDescription()).execute();
        } else {
            UserApplication.getInstance().showMessage("程序猿需要描述(⊙o⊙)哦");
        }
    }

    private String getDescription() {
        // Trimmed, so text made only of whitespace counts as no description.
        return descriptionEdit.getText().toString().trim();
    }

    private boolean hasDescription() {
        return getDescription().length() > 0;
    }

    public void loadImage(Uri uri) {
        new FetchImageTask(this, uri).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            // data.getData() is used in both branches, so an OK result must carry a URI.
            if (containsImage(data.getData())) {
                UserApplication.getInstance().showMessage("图片已存在");
            } else {
                loadImage(data.getData());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Asks only when there is text to lose; otherwise back closes the screen as usual.
        if (hasDescription()) {
            new AlertDialogBuilder(ReportBugAty.this).setTitle("提示").setMessage("是否提交已编辑的内容？").setPositiveButton("提交", new ExitConfirmListener(this)).setNegativeButton("放弃", new ExitConfirmListener(this)).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportbug_aty);
        // Must exist before initImageViews fills it and before saveImage below redraws the slots.
        imageViews = new ScaleImageView[3];
        initImageViews();
        descriptionEdit = (EditText) findViewById(R.id.editContent);
        String defaultText = getDefaultText();
        // With the empty default this block is skipped; a non-empty default would be preselected
        // so typing replaces it.
        if (!TextUtils.isEmpty(defaultText)) {
            descriptionEdit.setText(defaultText);
            descriptionEdit.selectAll();
        }

        String imgpath = getIntent().getStringExtra("img");
        // The screenshot becomes image 0: selectedIndex is still 0 and the list is empty, so
        // saveImage appends.
        saveImage(imgpath, Uri.fromFile(new File(imgpath)));


        // Submit and dismiss share the image listener, which routes by id.
        findViewById(R.id.textSubmit).setOnClickListener(clickListener);
        findViewById(R.id.btnDismiss).setOnClickListener(clickListener);
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }
}
