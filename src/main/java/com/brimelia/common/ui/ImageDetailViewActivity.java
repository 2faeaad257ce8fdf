/*
 * Full-screen image viewer that pages through image URLs passed in the launching Intent and
 * returns the last viewed index to its caller. onCreate inflates the layout, then initData reads
 * the extras and finds the views, setupPagerAdapter builds the adapter and jumps to the requested
 * page, and bindListeners attaches the close and page-change listeners. Those listeners read the
 * package-private fields directly, so the fields must be set before the listeners fire.
 */
package com.brimelia.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;

import com.brimelia.R;
import com.brimelia.common.adapter.ImageDetailPagerAdapter;

import java.util.ArrayList;

public class ImageDetailViewActivity extends BaseActivity {
    /**
     * Keeps up to three pages on each side of the current one alive in the ViewPager.
     */
    private static int offscreenLimit = 3;
    ViewPager pager;
    TextView pageCounter;
    ArrayList<String> imageUrls;
    String imagePrefix;
    String imageSuffix;
    int currentPhoto;
    ImageDetailPagerAdapter adapter;

    private void initViews() {
        initData();
        setupPagerAdapter();
        bindListeners();
    }

    private void initData() {
        imageUrls = this.getIntent().getStringArrayListExtra("imgs");
        imagePrefix = this.getIntent().getStringExtra("imgPrefix");
        imageSuffix = this.getIntent().getStringExtra("imgSuffix");

        pager = (ViewPager) findViewById(R.id.view_pager);
        pageCounter = (TextView) findViewById(R.id.text_page_counter);
        pager.setOffscreenPageLimit(offscreenLimit);
    }

    private void setupPagerAdapter() {
        adapter = new ImageDetailPagerAdapter(this, imageUrls, imagePrefix, imageSuffix,
                getIntent().getExtras().getInt("loadingId"),
                getIntent().getExtras().getInt("typeId"));
        pager.setAdapter(adapter);
        // A missing "currentPhoto" extra opens page 0; missing loadingId or typeId also read as 0
        // through Bundle.getInt.
        currentPhoto = getIntent().getExtras().getInt("currentPhoto", 0);
        pager.setCurrentItem(currentPhoto);
    }

    private void bindListeners() {
        findViewById(R.id.button_close).setOnClickListener(new CloseClickListener(this));
        pager.setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public String getPageName() {
        return "全屏图片预览";
    }

    /**
     * Both the close button and the back key end here, returning RESULT_OK with the pager's
     * current item under "currentPhoto", the same key read as input.
     */
    public void finishWithCurrentPhoto() {
        Intent intent = new Intent();
        intent.putExtra("currentPhoto", pager.getCurrentItem());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithCurrentPhoto();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.common_pictures_details);
        initViews();
    }
}
