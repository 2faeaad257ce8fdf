// Stand-in for universal-image-loader's EXIF details of a decoded file (BaseImageDecoder.ExifInfo,
// which the served jar keeps protected), the type of the second field of the first commit's
// core.a.c; nothing reads it.
package com.nostra13.universalimageloader.core.a;

public class b_2 {
}
