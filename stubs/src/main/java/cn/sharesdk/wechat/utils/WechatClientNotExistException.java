// Stand-in for ShareSDK's WechatClientNotExistException (ShareSDK is not served): the error a
// WeChat request gives when no WeChat client is installed.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
}
