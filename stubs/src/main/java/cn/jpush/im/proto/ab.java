// Stand-in for JPush's IM protocol packet body (not served): an optional header (af) and the one
// message of the packet's type; each getter gives the message when it is of that type, else null.
package cn.jpush.im.proto;

public final class ab {
    final af header;
    final Object message;

    ab(af header, Object message) {
        this.header = header;
        this.message = message;
    }

    public static ac P() {
        return new ac();
    }

    public af N() {
        return header;
    }

    private <T> T get(Class<T> type) {
        return type.isInstance(message) ? type.cast(message) : null;
    }


    public az d() {
        return get(az.class);
    }

    public bb f() {
        return get(bb.class);
    }

    public aw h() {
        return get(aw.class);
    }

    public as j() {
        return get(as.class);
    }

    public d l() {
        return get(d.class);
    }

    public h n() {
        return get(h.class);
    }

    public j p() {
        return get(j.class);
    }

    public o r() {
        return get(o.class);
    }

    public s t() {
        return get(s.class);
    }

    public m v() {
        return get(m.class);
    }

    public q x() {
        return get(q.class);
    }

    public u_2 z() {
        return get(u_2.class);
    }

    public ao B() {
        return get(ao.class);
    }

    public ak D() {
        return get(ak.class);
    }

    public aq F() {
        return get(aq.class);
    }

    public am H() {
        return get(am.class);
    }

    public b_2 J() {
        return get(b_2.class);
    }

    public f L() {
        return get(f.class);
    }
}
