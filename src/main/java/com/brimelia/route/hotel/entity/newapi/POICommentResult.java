/*
 * Holds one page of comment data: a list of CommentItem entries plus two lists of Tag counts, good
 * and bad. Each CommentItem carries title, content, username, time and src as plain strings, and
 * each Tag pairs a label with an int count. All three lists start null until set, so a reader must
 * check each one before looping over it.
 */
package com.brimelia.route.hotel.entity.newapi;

import java.io.Serializable;
import java.util.List;

public class POICommentResult implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The three lists are set separately, so a page can have comments with no tags, or tags with
     * no comments.
     */
    private List<CommentItem> list;
    private List<Tag> good;
    private List<Tag> bad;

    public List<CommentItem> getList() {
        return list;
    }

    public void setList(List<CommentItem> list) {
        this.list = list;
    }

    public List<Tag> getGood() {
        return good;
    }

    public void setGood(List<Tag> good) {
        this.good = good;
    }

    public List<Tag> getBad() {
        return bad;
    }

    public void setBad(List<Tag> bad) {
        this.bad = bad;
    }

    public static class CommentItem implements Serializable {
        private static final long serialVersionUID = 1L;
        private String title;
        private String content;
        private String username;
        /**
         * time is a plain string; nothing here parses it, so comparing two values compares their
         * text.
         */
        private String time;
        private String src;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }

    public static class Tag implements Serializable {
        private static final long serialVersionUID = 1L;
        private String tag;
        /**
         * num defaults to 0 when a tag is never given a count.
         */
        private int num;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
