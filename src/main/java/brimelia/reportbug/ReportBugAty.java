/*
 * Screen for filing a bug report with a description and up to three images. start() screenshots
 * the calling activity, saves it to a cache file and opens this screen with that path, which
 * onCreate puts in slot 0. Tapping a slot records its index in addToPosition and opens the image
 * picker. onActivityResult resolves the returned URI to a path in the background, and addBugImage
 * stores it in the parallel lists bugImage and bugImageUris. report() sends the trimmed
 * description and every stored path through ReportBugTask, and the activity finishes once a result
 * arrives.
 */
package brimelia.reportbug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brimelia.R;
import com.brimelia.common.GetImagePathByUriAsync;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.Config;
import com.brimelia.uitls.FileReadHelper;
import com.brimelia.uitls.ImagePickerUtils;
import com.brimelia.uitls.ScreenshotUtil;
import co.brimelia.common.util2.AppUtils;
import com.brimelia.widget.ScaleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReportBugAty extends Activity {


    /**
     * Request code passed to the image picker.
     */
    private static final int PICK_IMG = 10;

    /**
     * The file path is the same on every call, and the path travels to onCreate in the "img"
     * extra.
     */
    public static final void start(Activity activity) {
        File cacheDir = StorageUtils.getOwnCacheDirectory(activity, "Android/data/com.brimelia/bug");
        String imgPath = new File(cacheDir, "bug.jpg").getPath();
        Bitmap bitmap = ScreenshotUtil.captureScreenshot(activity, 1);
        FileReadHelper.saveBitmap(bitmap, imgPath);

        Intent intent = new Intent(activity, ReportBugAty.class);
        intent.putExtra("img", imgPath);
        activity.startActivity(intent);
    }

    /**
     * The three image slots, indexed 0 to 2, matching the slot indices used by pickImage.
     */
    private ScaleImageView[] bugScreenView;
    private EditText desEdit;

    /**
     * Slot that the next picked image should fill. It starts at 0, so the screenshot added in
     * onCreate lands in slot 0.
     */
    private int addToPosition;
    /**
     * Parallel to bugImage: index i of both lists describes slot i. This list keeps URI strings
     * for duplicate checks, and bugImage keeps file paths for display and upload.
     */
    private List<String> bugImageUris = new ArrayList<String>();
    private List<String> bugImage = new ArrayList<String>();

    private TextView verify_debug_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_dev_reportbug);// set my layout 
        // The array must exist before initImageView stores the views in it.
        bugScreenView = new ScaleImageView[3];

        initImageView();

        desEdit = (EditText) findViewById(R.id.editText1);
        // Any restored text is selected so that typing replaces it.
        String des = getSavedDes();
        if (!TextUtils.isEmpty(des)) {
            desEdit.setText(des);
            desEdit.selectAll();
        }

        String imgPath = getIntent().getStringExtra("img");
        addBugImage(imgPath, Uri.fromFile(new File(imgPath)));


        findViewById(R.id.top_option).setOnClickListener(onViewClick);
        findViewById(R.id.top_back).setOnClickListener(onViewClick);

        verify_debug_switch = (TextView) findViewById(R.id.verify_debug_switch);
        verify_debug_switch.setOnClickListener(onViewClick);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The label is refreshed from the static Config flag each time the screen resumes,
        // choosing one of two fixed texts by the flag's value.
        if (!Config.DEBUG_MODE_VERIFICATION_FAIL) {
            verify_debug_switch.setText("\u5f53\u524d\u9a8c\u8bc1\u4e3a\u6b63\u5e38\u6a21\u5f0f");
        } else {
            verify_debug_switch.setText("\u5f53\u524d\u9a8c\u8bc1\u4e3a\u5931\u8d25\u6a21\u5f0f");
        }
    }

    @Override
    protected void onDestroy() {
        // The description is saved before the superclass tears the activity down.
        saveDes();
        super.onDestroy();
    }

    private String getSavedDes() {
        return "";
    }

    private void saveDes() {

    }

    /**
     * Builds a key from the fully qualified class name followed by "des".
     */
    private String keyDes() {
        return ReportBugAty.class.getName() + "des";
    }

    @Override
    public void onBackPressed() {
        // With a non-blank description, a dialog asks first: the positive button submits through
        // report() and the negative button finishes without sending. A blank description leaves
        // the default back behaviour.
        if (hasDescription()) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is closed before the choice is acted on.
                    dialog.cancel();
                    if (DialogInterface.BUTTON_POSITIVE == which) {
                        report();
                    } else {
                        finish();
                    }
                }
            };
            new AlertDialog.Builder(this).setTitle("\u63d0\u793a").setMessage("\u662f\u5426\u63d0\u4ea4\u5df2\u7f16\u8f91\u7684\u5185\u5bb9\uff1f")
                    .setPositiveButton("\u63d0\u4ea4", listener).setNegativeButton("\u653e\u5f03", listener).show();
        } else
            super.onBackPressed();
    }

    private void initImageView() {
        bugScreenView[0] = (ScaleImageView) findViewById(R.id.image1);
        bugScreenView[1] = (ScaleImageView) findViewById(R.id.image2);
        bugScreenView[2] = (ScaleImageView) findViewById(R.id.image3);

        // Every slot gets the full screen width and height as its size.
        int width = AppUtils.getScreenWidth(this);
        int height = AppUtils.getScreenHeight(this);

        bugScreenView[0].setCurveImageSize(width, height);
        bugScreenView[1].setCurveImageSize(width, height);
        bugScreenView[2].setCurveImageSize(width, height);

        bindViewClick(bugScreenView, onViewClick);
    }

    /**
     * Overload that applies the same listener to each view in the array.
     */
    private void bindViewClick(View[] views, View.OnClickListener listener) {
        for (View view : views)
            bindViewClick(view, listener);
    }

    private void bindViewClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /**
     * URIs are compared as strings, the same form addBugImage stores.
     */
    private boolean isBugImageExist(Uri imgUri) {
        return bugImageUris.contains(imgUri.toString());
    }

    /**
     * If addToPosition is at or past the end of the list, the image is appended, otherwise it
     * replaces that slot. Example: with only the screenshot stored (size 1), tapping the third
     * slot sets position 2, so 2 >= 1 appends at index 1 and the image shows in the second slot.
     */
    private void addBugImage(String imgPath, Uri imgUri) {
        if (addToPosition >= bugImage.size()) {
            bugImage.add(imgPath);
            bugImageUris.add(imgUri.toString());
        } else {
            bugImage.set(addToPosition, imgPath);
            bugImageUris.set(addToPosition, imgUri.toString());
        }
        bindBugImage();
    }

    private void bindBugImage() {
        for (int i = 0; i < 3; i++) {
            String path = i < bugImage.size() ? bugImage.get(i) : "";
            if (TextUtils.isEmpty(path)) {
                bugScreenView[i].setScaleType(ImageView.ScaleType.CENTER);
                bugScreenView[i].setImageResource(R.drawable.btn_dev_bug_img_add);
            } else {
                bugScreenView[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.getInstance().displayImage("file://" + path, bugScreenView[i]);
            }
        }
    }

    /**
     * The slot must be recorded before the picker opens, because the result comes back
     * asynchronously.
     */
    private void pickImage(int input) {
        addToPosition = input;
        ImagePickerUtils.pickerImage(this, PICK_IMG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. A URI that is already stored is rejected with
        // a message instead of being added twice.
        if (RESULT_OK == resultCode) {
            if (isBugImageExist(data.getData())) {
                UserApplication.getInstance().showMessage("\u56fe\u7247\u5df2\u5b58\u5728");
            } else {
                addImageByUri(data.getData());
            }
        }
    }

    /**
     * 根据Uri添加截图
     *
     * @param imgUri
     */
    public void addImageByUri(Uri imgUri) {
        // The URI is resolved to a file path off the UI thread, and the image is added in
        // onPostExecute.
        new AddBugIamgeByUriTask(imgUri).execute();
    }


    private class AddBugIamgeByUriTask extends GetImagePathByUriAsync {

        /**
         * The loading dialog cannot be cancelled, so the user waits until the path is resolved.
         */
        public AddBugIamgeByUriTask(Uri uri) {
            super(ReportBugAty.this, uri);
            setLoadDialogCancelable(false);
            setLoadMsg("\u83b7\u53d6\u56fe\u7247\u2026");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // An empty result means no path was resolved, so nothing is added.
            if (!TextUtils.isEmpty(result)) {
                addBugImage(result, getUri());
            }
        }

    }

    /**
     * A single listener serves the header buttons, the three image slots and the debug switch.
     * image1 to image3 map to slots 0 to 2.
     */
    private View.OnClickListener onViewClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_back:
                    onBackPressed();
                    break;
                case R.id.top_option:
                    report();
                    break;
                case R.id.image1:
                    pickImage(0);
                    break;
                case R.id.image2:
                    pickImage(1);
                    break;
                case R.id.image3:
                    pickImage(2);
                    break;
                case R.id.verify_debug_switch:

                    // Flips the static Config flag, which outlives this activity, then updates the
                    // label and shows a toast to match the new value.
                    if (Config.DEBUG_MODE_VERIFICATION_FAIL) {
                        Config.DEBUG_MODE_VERIFICATION_FAIL = false;
                        verify_debug_switch.setText("\u5f53\u524d\u9a8c\u8bc1\u4e3a\u6b63\u5e38\u6a21\u5f0f");
                        Toast.makeText(ReportBugAty.this, "\u5f00\u542f\u9a8c\u8bc1\u6b63\u5e38\u6a21\u5f0f", Toast.LENGTH_LONG).show();
                    } else {
                        Config.DEBUG_MODE_VERIFICATION_FAIL = true;
                        verify_debug_switch.setText("\u5f53\u524d\u9a8c\u8bc1\u4e3a\u5931\u8d25\u6a21\u5f0f");
                        Toast.makeText(ReportBugAty.this, "\u5f00\u542f\u9a8c\u8bc1\u5931\u8d25\u6a21\u5f0f", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    /**
     * Sending needs a non-blank description. All stored image paths are sent, including the
     * screenshot.
     */
    private void report() {
        if (hasDescription()) {
            new ReportTaskBak(bugImage, getInputDes()).execute();
        } else {
            UserApplication.getInstance().showMessage("\u7a0b\u5e8f\u733f\u9700\u8981\u63cf\u8ff0(\u2299o\u2299)\u54e6");
        }

    }

    private class ReportTaskBak extends ReportBugTask {
        public ReportTaskBak(List<String> files, String description) {
            super(ReportBugAty.this, files, description);
            // Passes false to setCloseActivityWhenNoNet.
            setCloseActivityWhenNoNet(false);
        }

        @Override
        protected void onResult(Boolean result) {
            // The activity finishes whatever the Boolean result is.
            ReportBugAty.this.finish();
        }

    }

    private String getInputDes() {
        return desEdit.getText().toString().trim();
    }

    private boolean hasDescription() {
        // Whitespace-only input counts as no description.
        return desEdit.getText().toString().trim().length() > 0;
    }
}
