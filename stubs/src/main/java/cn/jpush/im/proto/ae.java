// Stand-in for JPush's IM protocol packet head builder (not served).
package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

public final class ae {
    private int type;
    private int index;
    private long timestamp;
    private ByteString extra;

    public ae a(int type) {
        this.type = type;
        return this;
    }

    public ae b(int index) {
        this.index = index;
        return this;
    }

    public ae a(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public ae a(ByteString extra) {
        this.extra = extra;
        return this;
    }

    public ad a() {
        return new ad(type, index, timestamp, extra);
    }
}
