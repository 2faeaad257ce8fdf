/*
 * Builds its layout in code: a full-screen ClipZoomImageView under a bar with Cancel and OK. The
 * picture comes from a file path extra or, if no path was given, from a content URI extra. A
 * picture that cannot be decoded closes the screen at once. OK asks the view for the framed
 * square, writes it as a JPEG in the cache directory and returns its path; Cancel or a write error
 * returns RESULT_CANCELED.
 */
package com.brimelia.clipimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops a square from a picked picture for the avatar. The cropped JPEG's path comes back as the
 * "crop_image" extra of the result.
 */
public class ClipImageActivity extends Activity implements View.OnClickListener {

    /**
     * Key of the result extra that holds the saved file's path.
     */
    public static final String EXTRA_CROP_IMAGE = "crop_image";
    /**
     * Both input keys stay private, so callers must go through startWithUri or startWithPath.
     */
    private static final String EXTRA_URI = "uri";
    private static final String EXTRA_PATH = "path";

    private ClipZoomImageView imageView;
    private TextView cancelView;

    public static void startWithUri(FragmentActivity activity, Uri uri, int requestCode) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        // Sent as a string and parsed back into a Uri in load.
        intent.putExtra(EXTRA_URI, uri.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithPath(FragmentActivity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ClipZoomImageView(this);
        root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(this);
        cancelView = new TextView(this);
        cancelView.setText(android.R.string.cancel);
        TextView okView = new TextView(this);
        okView.setText(android.R.string.ok);
        // Both buttons share one look and one listener and split the bar's width equally with
        // weight 1; onClick tells them apart by comparing with cancelView.
        for (TextView v : new TextView[]{cancelView, okView}) {
            v.setTextColor(Color.WHITE);
            // The 40 is raw pixels, not scaled by screen density.
            v.setPadding(40, 40, 40, 40);
            v.setOnClickListener(this);
            bar.addView(v, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // The bar lies over the bottom of the frame, so the image view still fills the whole
        // screen beneath it.
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        Bitmap bitmap = load();
        if (bitmap == null) {
            // Finishing without setResult gives the caller RESULT_CANCELED and no data.
            finish();
            return;
        }
        imageView.setImageBitmap(bitmap);
    }

    private Bitmap load() {
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // A path wins when both extras are set; decodeFile returns null for a missing or
        // undecodable file.
        if (path != null) return BitmapFactory.decodeFile(path);
        String uri = getIntent().getStringExtra(EXTRA_URI);
        if (uri == null) return null;
        // try-with-resources closes the stream; an IOException yields null, and onCreate then
        // closes the screen.
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(uri))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on cancelView counts as OK.
        if (v == cancelView) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The file name is fixed, so each crop overwrites the previous one in the cache.
        File out = new File(getCacheDir(), "crop_avatar.jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            // JPEG quality 90 out of 100.
            imageView.clip().compress(Bitmap.CompressFormat.JPEG, 90, os);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_CROP_IMAGE, out.getPath()));
        } catch (IOException e) {
            // A failed write still finishes the screen, with no path returned.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
