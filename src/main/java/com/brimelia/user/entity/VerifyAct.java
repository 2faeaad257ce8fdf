/*
 * String constants for verify acts; ContactExistTask compares against ACT_EXIST to choose its
 * request.
 */
package com.brimelia.user.entity;

public class VerifyAct
{

    public static final String ACT_EXIST = "exist";
    public static final String ACT_BIND = "bind";

    public static final String ACT_VERIFY = "verify";
    public static final String ACT_SEND = "send";

}
