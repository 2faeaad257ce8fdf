// Stand-in for JPush's IM protocol packet head (not served): the command type, index, timestamp and
// optional extra text of a packet.
package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

public final class ad {
    final int type;
    final int index;
    final long timestamp;
    final ByteString extra;

    ad(int type, int index, long timestamp, ByteString extra) {
        this.type = type;
        this.index = index;
        this.timestamp = timestamp;
        this.extra = extra;
    }

    public static ae p() {
        return new ae();
    }

    public int d() {
        return type;
    }

    public int f() {
        return index;
    }

    public long h() {
        return timestamp;
    }

    public ByteString j() {
        return extra;
    }
}
