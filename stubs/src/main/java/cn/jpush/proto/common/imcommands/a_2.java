// Stand-in for the JPush IM command of type 18 (not served), one of those the first commit's
// imcommands.k reads from JSON: it makes the IM request (j) of its type, with the command JSON as
// the request's extra text.
package cn.jpush.proto.common.imcommands;

final class a_2 extends k {
    @Override
    j a(long rid, String cmdJson) {
        return new j(18, 1, rid, cmdJson, null);
    }
}
