// Stand-in for JPush's IM protocol packet builder (not served).
package cn.jpush.im.proto;

public final class aa {
    private ad head;
    private ab body;

    public aa a(ad head) {
        this.head = head;
        return this;
    }

    public aa a(ab body) {
        this.body = body;
        return this;
    }

    public z a() {
        return new z(head, body);
    }
}
