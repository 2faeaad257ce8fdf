package com.h6ah4i.android.widget.advrecyclerview.swipeable.action;

public abstract class b_2 {

    private final int a;

    protected b_2(int actionType) {
        this.a = actionType;
    }

    protected void a() {
    }

    protected void b() {
    }

    public int c() {
        return a;
    }

    public final void d() {
        a();
    }

    /**
     * f runs before b, so f still sees the fields a_2 clears in b.
     */
    public final void e() {
        f();
        b();
    }

    protected void f() {
    }
}
