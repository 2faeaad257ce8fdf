// Stand-in for JPush's IM protocol header message (not served), carried in the body (ab) of an IM
// packet; the first commit's imcommands.j only passes it through.
package cn.jpush.im.proto;

public final class af {
}
