/*
 * Application-wide constants: version names, the push tag and current version taken from the last
 * entries, and flags and timing for verification. VERSIONNAME and the push-tag array are parallel,
 * so their last entries give CURRENT_VERSION "1.3.1" and PUSHTAG_VERSION "version010301".
 */
package com.brimelia.config;

public class Config {

    public static final String[] VERSIONNAME = {"1.0.1", "1.0.5", "1.1.0", "1.1.1", "1.2.0", "1.2.1", "1.2.2", "1.3.0", "1.3.1"};
    private static final String[] VERSIONNAME_FOR_JPUSH = {"010001", "010005", "010100", "010101", "010200", "010201", "010202", "010300","010301"};
    /**
     * Both arrays must grow together; a push-tag array shorter than VERSIONNAME would throw here
     * during class initialization.
     */
    public static final String PUSHTAG_VERSION = "version" + VERSIONNAME_FOR_JPUSH[VERSIONNAME.length - 1];
    public static final String CURRENT_VERSION = VERSIONNAME[VERSIONNAME.length -1];
    // 当前版本号
    public static final int VERSION_CODE = 9;

    public static final boolean DEBUG_HTTPPOST = false;

    // 是否验证另一个路线可选
    public static final boolean DEBUG_VERIFICATION_CHECK_OTHER_PLAN = false;

    // 是否模拟验价失败模式
    public static boolean DEBUG_MODE_VERIFICATION_FAIL = false;

    public static final int VERIFICATION_LOAD_TIME = 10;


}
