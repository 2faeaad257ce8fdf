// Stand-in for JPush's IM protocol packet (not served): a head (ad) and a body (ab). Its wire form
// here is the head alone: type and index (int), timestamp (long), then a flag and the extra text.
package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;
import com.google.protobuf.jpush.InvalidProtocolBufferException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class z {
    final ad head;
    final ab body;

    z(ad head, ab body) {
        this.head = head;
        this.body = body;
    }

    public static aa h() {
        return new aa();
    }

    public static z a(byte[] bytes) throws InvalidProtocolBufferException {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            int type = in.readInt();
            int index = in.readInt();
            long timestamp = in.readLong();
            ByteString extra = in.readBoolean() ? ByteString.copyFromUtf8(in.readUTF()) : null;
            // The body is always empty, so every getter on it gives null, whereas parsing a real
            // packet also reads its body.
            return new z(new ad(type, index, timestamp, extra), new ab(null, null));
        } catch (IOException e) {
            throw new InvalidProtocolBufferException("truncated packet: " + e.getMessage());
        }
    }

    public ad d() {
        return head;
    }

    public ab f() {
        return body;
    }
}
