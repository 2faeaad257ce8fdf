/*
 * Holds one review: author, time and source as strings, a float score and the text; CommentDetail
 * reuses these fields unchanged for hotel comments.
 */
package co.brimelia.api.response.entry;

import java.io.Serializable;

/**
 * One sample review: who wrote it, when, where it comes from, its score and text.
 */
public class VSComSample implements Serializable {
    private String username;
    private String time;
    private String src;
    /**
     * srcImg is a separate string from src; the two are neither joined nor checked here.
     */
    private String srcImg;
    /**
     * A float that defaults to 0 when the answer has no score, so 0 cannot tell a missing score
     * from a zero one.
     */
    private float score;
    private String content;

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

    public String getSrcImg() {
        return srcImg;
    }

    public void setSrcImg(String srcImg) {
        this.srcImg = srcImg;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
