/*
 * A plain serializable value whose only logic, isValid, judges the answer from ver, state and url.
 */
package com.brimelia.verupdate;

import java.io.Serializable;

/**
 * The version check's answer: the newest version, its state (0 up to date, 1 update offered,
 * 2 update required), the text to show and where to download it.
 */
public class NewVerInfo implements Serializable {

    /**
     * Fixed rather than derived, so adding a member does not stop older serialized answers from
     * reading back.
     */
    private static final long serialVersionUID = 1L;

    private String ver;
    private int state;
    private String tip;
    private String url;

    public String getVer() { return ver; }
    public void setVer(String ver) { this.ver = ver; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getTip() { return tip; }
    public void setTip(String tip) { this.tip = tip; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    /** An answer that names a version; an update (state 1 or 2) also needs its download URL. */
    public boolean isValid() {
        if (ver == null || ver.isEmpty()) {
            return false;
        }
        // Any state but 0, even one outside 0 to 2, needs a non-empty url: state 1 with url null
        // is invalid, while state 0 with url null is valid.
        return state == 0 || (url != null && !url.isEmpty());
    }
}
