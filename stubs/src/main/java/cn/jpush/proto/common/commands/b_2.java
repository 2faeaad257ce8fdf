// Stand-in for a JPush command (not served) that the first commit's imcommands.k builds: an IM
// request (imcommands.j) addressed from a user id.
package cn.jpush.proto.common.commands;

import cn.jpush.proto.common.imcommands.j;

public final class b_2 {
    public final long uid;
    public final j request;

    public b_2(long uid, j request) {
        this.uid = uid;
        this.request = request;
    }
}
