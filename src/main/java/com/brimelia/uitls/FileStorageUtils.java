/*
 * Resolves the app's image cache folders through Universal Image Loader. It also names temporary
 * image files by the current time.
 */
package com.brimelia.uitls;

import android.content.Context;

import com.brimelia.user.util.DateFormatUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.Date;

public class FileStorageUtils {
    /**
     * 获取 image-loader的缓存路径
     */
    public static File getImageLoaderCacheDir(Context context) {
        return StorageUtils.getOwnCacheDirectory(context, "Android/data/com.brimelia/Image");
    }
    public static File getTempImageCacheDir(Context context) {
        return StorageUtils.getOwnCacheDirectory(context, "Android/data/com.brimelia/TempImage");
    }
    
    public static File crateTempImageFileName(Context context){
       File dir= getTempImageCacheDir(context);
       // The name has second precision, so two calls in the same second return the same file.
       return new File(dir,DateFormatUtil.formatDate("yyyyMMdd_HHmmss", new Date()));
        
    }
}
