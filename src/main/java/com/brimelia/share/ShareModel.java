/*
 * Holds the content of one share as plain nullable strings; SharePopupWindow.initShareParams
 * copies every field into the share SDK's parameters, so the model is filled first and then handed
 * over once.
 */
package com.brimelia.share;

/**
 * What a share carries: its title, text, link, picture and the site it comes from.
 */
public class ShareModel {
    private String title;
    private String text;
    private String url;
    private String imageUrl;
    /**
     * fromText and fromUrl become the parameters' site and site URL, not part of the shared text.
     */
    private String fromText;
    private String fromUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFromText() {
        return fromText;
    }

    public void setFromText(String fromText) {
        this.fromText = fromText;
    }

    public String getFromUrl() {
        return fromUrl;
    }

    public void setFromUrl(String fromUrl) {
        this.fromUrl = fromUrl;
    }
}
