/*
 * Request parameters for the g008 call under a USER token, carrying a list of Image entries. Each
 * Image has a string id plus int mode, x, y and require values, and every int field reads 0 until
 * set. The Image setters return the same instance, so one entry can be built in a single chain
 * such as new Image().setId("a").setX(10).setY(20).
 */
package com.brimelia.incity.bean.reqbean;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import java.io.Serializable;
import java.util.List;

/**
 * 获取指定图片的像素信息
 * 
 */
@BrimeliaApi(type = "g008", tokenType = TokenType.USER)
public class ReqG008 extends QueryParam {

    /**
     * Static nested, so an Image can be created without an enclosing ReqG008 and serialized on its
     * own.
     */
    public static class Image implements Serializable {
        private String id;
        private int mode; // 0 只获取acts, 1 获取acts 和 cts 信息
        /**
         * Both declared on one line; each defaults to 0.
         */
        private int x, y;
        private int require;

        public String getId() {
            return id;
        }

        public int getMode() {
            return mode;
        }

        public int getRequire() {
            return require;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public Image setId(String id) {
            this.id = id;
            return this;
        }

        public Image setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Image setRequire(int require) {
            this.require = require;
            return this;
        }

        public Image setX(int x) {
            this.x = x;
            return this;
        }

        public Image setY(int y) {
            this.y = y;
            return this;
        }
    }

    /**
     * Null until setImage is called; the list is shared with whoever passed it in.
     */
    private List<Image> image;

    public List<Image> getImage() {
        return image;
    }

    public void setImage(List<Image> image) {
        this.image = image;
    }

}
