package com.nostra13.universalimageloader.core.a;

import com.nostra13.universalimageloader.core.assist.e;

public class c {
    public final e a;
    public final b_2 b;

    /**
     * Both fields are final and set only here, so the pair never changes after construction.
     */
    protected c(e info, b_2 details) {
        this.a = info;
        this.b = details;
    }
}
