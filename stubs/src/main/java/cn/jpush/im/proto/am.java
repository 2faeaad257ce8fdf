// Stand-in for one of JPush's IM protocol message types (not served), carried in the body (ab) of
// an IM packet; the first commit's imcommands.j only passes it through.
package cn.jpush.im.proto;

public final class am {
}
