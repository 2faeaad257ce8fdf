/*
 * Builds a stretched copy of a four-part image resource at a requested width and caches it by
 * resource id. A later call with the same id returns the cached bitmap whatever width it asks for.
 * The four parts keep their natural size. The extra width is shared evenly among the three gaps
 * between them, and each gap is filled by stretching the one-pixel column at the end of the part
 * before it.
 */
package com.brimelia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

public class OrderStatusBitmap {
	private static SparseArray<Bitmap> map=new SparseArray<Bitmap>();
	/**
	 * Segment bounds measured against a 270-unit reference width; sc converts them to the decoded
	 * bitmap's pixels.
	 */
	private static final int DX[][]={{0,67},{67,134},{134,204},{204,270}};
	public static Bitmap getImage(Context context,int resid,int width){
		Bitmap bp=map.get(resid);
		if(bp!=null){
			return bp;
		}
		
		Bitmap sbit=BitmapFactory.decodeResource(context.getResources(), resid);
		float sc=sbit.getWidth()/270f;
		Bitmap scalImg=Bitmap.createBitmap(width,sbit.getHeight(),Bitmap.Config.ARGB_4444);
		Canvas canva=new Canvas(scalImg);
		Rect src=new Rect();
		RectF dst=new RectF();
		int bottom=sbit.getHeight();
		// Example with a 270 px source and width 330: div is 20. Part 0 stays at 0–67, the column
		// at 67 is stretched over 67–87, and part 1 is drawn at 87–154.
		int div=(width-sbit.getWidth())/3;
		for (int i = 0; i < DX.length; i++) {
			int[] cp=DX[i];
			int sl=(int) (cp[0]*sc);
			int sr=(int) (cp[1]*sc);
			if(sr>sbit.getWidth()){
				sr=sbit.getWidth();
			}
			src.set(sl, 0, sr, bottom);
			dst.set(i*div+sl,0, i*div+sr, bottom);
			canva.drawBitmap(sbit, src, dst, null);
			if(i<DX.length-1){
				//拉伸分段之间的一像素列填满间隙
				src.set(sr, 0, sr+1, bottom);
				dst.set(i*div+sr,0,(i+1)*div+sr,bottom);
				canva.drawBitmap(sbit, src, dst, null);
			}
			
		}
		map.put(resid, scalImg);
		return scalImg;
			
	}
}
