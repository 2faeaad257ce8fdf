// Stand-in for JPush's IM protocol body builder (not served): takes the header and the message.
package cn.jpush.im.proto;

public final class ac {
    private af header;
    private Object message;

    public ac a(af header) {
        this.header = header;
        return this;
    }


    public ac a(az message) {
        this.message = message;
        return this;
    }

    public ac a(bb message) {
        this.message = message;
        return this;
    }

    public ac a(aw message) {
        this.message = message;
        return this;
    }

    public ac a(as message) {
        this.message = message;
        return this;
    }

    public ac a(d message) {
        this.message = message;
        return this;
    }

    public ac a(h message) {
        this.message = message;
        return this;
    }

    public ac a(j message) {
        this.message = message;
        return this;
    }

    public ac a(o message) {
        this.message = message;
        return this;
    }

    public ac a(s message) {
        this.message = message;
        return this;
    }

    public ac a(m message) {
        this.message = message;
        return this;
    }

    public ac a(q message) {
        this.message = message;
        return this;
    }

    public ac a(u_2 message) {
        this.message = message;
        return this;
    }

    public ac a(ao message) {
        this.message = message;
        return this;
    }

    public ac a(ak message) {
        this.message = message;
        return this;
    }

    public ac a(aq message) {
        this.message = message;
        return this;
    }

    public ac a(am message) {
        this.message = message;
        return this;
    }

    public ac a(b_2 message) {
        this.message = message;
        return this;
    }

    public ac a(f message) {
        this.message = message;
        return this;
    }

    public ab a() {
        return new ab(header, message);
    }
}
