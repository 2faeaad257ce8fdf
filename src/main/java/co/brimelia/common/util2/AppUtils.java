/*
 * Static helpers that report display dimensions, read this app's version name and code, produce
 * lowercase hex digests, and bring a running task of a fixed package back to the front. The
 * methods share no state; each call gets the system service or MessageDigest it needs.
 * signWithSalt chains two digests: MD5 of the salted text, then SHA-1 of that hex string, so its
 * output has the 40-character SHA-1 hex form. Package lookup and algorithm failures are printed,
 * not thrown; the version methods then return null or 0, and md5 and sha1 return null.
 */
package co.brimelia.common.util2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;

public class AppUtils {
    
    /**
     * Reads the default display's pixel metrics into a fresh DisplayMetrics and joins them as
     * WIDTHxHEIGHT, e.g. 1080 and 1920 give "1080x1920".
     */
    public static String getScreenSize(Activity activity){
        DisplayMetrics displayMetrics = new DisplayMetrics();       
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        
        return new StringBuilder().append(widthPixels).append("x").append(heightPixels).toString();
    }
    
    /**
     * Unlike getScreenSize, this and getScreenWidth need only a Context, because they reach the
     * display through the WindowManager service.
     */
    public static int getScreenHeight(Context context) {
        return ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }
    
    public static int getScreenWidth(Context context) {
        return ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    public static String getVersionName(Context context) {
        String versionName = null;
        PackageManager pm = context.getPackageManager();
        try {
            // Looks up this app's own package with flags 0; versionName stays null if the lookup
            // throws.
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            // versionCode stays 0 if the lookup throws, so callers cannot tell a failure from a
            // real code of 0.
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    
    public static String md5(String originalStr) {
        MessageDigest digest = null;  
        try {
            digest = MessageDigest.getInstance("MD5");  
            // Hashes the bytes of the string in the platform default charset.
            digest.update(originalStr.getBytes());
            byte byteData[] = digest.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                // Masking with 0xFF turns negative bytes into 0..255. toHexString drops leading
                // zeros, so 0x0a prints as "a"; the "0" pad keeps each byte two characters and the
                // 16-byte digest 32 characters.
                if(Integer.toHexString(0xFF & byteData[i]).length() == 1)
                    sb.append("0").append(Integer.toHexString(0xFF & byteData[i]));
                else
                    sb.append(Integer.toHexString(0xFF & byteData[i]));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        
        return null;
    }
    
    public static String signWithSalt(String originalStr, String salt) {
        // Joins text, the fixed separator and the salt, e.g. "a" and "s" give "aMJs".
        String str = new StringBuilder().append(originalStr).append("MJ").append(salt).toString();
        
        MessageDigest digest = null;  
        String md5Str = null;
        try {
            digest = MessageDigest.getInstance("MD5");  
            digest.update(str.getBytes());  
            byte byteData[] = digest.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                if(Integer.toHexString(0xFF & byteData[i]).length() == 1)
                    sb.append("0").append(Integer.toHexString(0xFF & byteData[i]));
                else
                    sb.append(Integer.toHexString(0xFF & byteData[i]));
            }
            md5Str = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        
        // The SHA-1 input is the MD5 hex string, not the raw digest bytes.
        return sha1(md5Str);
    }
    
    public static String sha1(String originalStr) {
        MessageDigest digest = null;  
        try {
            digest = MessageDigest.getInstance("SHA-1");  
            digest.update(originalStr.getBytes());
            byte byteData[] = digest.digest();
            StringBuffer sb = new StringBuffer();
            // Same two-digit padding as md5; SHA-1 gives 20 bytes, so 40 characters.
            for (int i = 0; i < byteData.length; i++) {
                if(Integer.toHexString(0xFF & byteData[i]).length() == 1)
                    sb.append("0").append(Integer.toHexString(0xFF & byteData[i]));
                else
                    sb.append(Integer.toHexString(0xFF & byteData[i]));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Finds the first running task whose base activity belongs to package "com.brimelia" and moves it
     * to the front along with home. Returns false when no such task is found.
     */
    public static boolean bringAppToFront(Context context) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE as the limit asks for every running task.
        List<RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
        
        // -1 marks that no matching task was found.
        int taskID = -1;
        Iterator<RunningTaskInfo> iterator = tasks.iterator();
        while(iterator.hasNext()) {
            RunningTaskInfo runningTaskInfo = iterator.next();
            // The package name must match exactly; the first match in list order wins.
            if(runningTaskInfo.baseActivity.getPackageName().equals("com.brimelia")) {
                taskID = runningTaskInfo.id;
                break;
            }
        }
        
        if(taskID > 0) {
            activityManager.moveTaskToFront(taskID, ActivityManager.MOVE_TASK_WITH_HOME);
            return true;
        }
        
        return false;
    }

}
