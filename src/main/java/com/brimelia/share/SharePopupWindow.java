/*
 * Builds a bottom sheet of platform rows and shares through the share SDK. The caller sets a
 * listener, calls initShareParams with a ShareModel, then calls showShareWindow and shows the
 * window itself. A tapped row closes the window and shares the stored parameters through the
 * platform of that row's name, whose outcome reaches the listener.
 */
package com.brimelia.share;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * A window at the bottom of the page with one row per platform (WeChat, Weibo, QQ); a tap shares
 * the prepared content through that platform of the share SDK, which answers the listener.
 */
public class SharePopupWindow extends PopupWindow {
    /**
     * The SDK's platform names, used both as row labels and to look the platform up on a tap.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, SinaWeibo.NAME, QQ.NAME};

    private final Context context;
    private PlatformActionListener platformActionListener;
    /**
     * Built by initShareParams and read on each tap; it stays null until that call.
     */
    private Platform.ShareParams shareParams;

    public SharePopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    /** Turns the model into the share SDK's parameters. */
    public void initShareParams(ShareModel model) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(model.getTitle());
        params.setText(model.getText());
        params.setUrl(model.getUrl());
        params.setImageUrl(model.getImageUrl());
        params.setSite(model.getFromText());
        params.setSiteUrl(model.getFromUrl());
        shareParams = params;
    }

    /** Fills the window with the platforms' rows. */
    public void showShareWindow() {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // name is final so each row's click handler keeps its own platform name.
        for (final String name : PLATFORMS) {
            TextView row = new TextView(context);
            row.setText(name);
            row.setTextColor(0xFF333333);
            row.setPadding(40, 30, 40, 30);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(name);
                }
            });
            list.addView(row);
        }
        // Only sets the content and size; nothing here displays the window.
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void share(String platformName) {
        // The window closes before the share starts, and the listener held at tap time, possibly
        // null, is handed to the platform.
        dismiss();
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
    }
}
