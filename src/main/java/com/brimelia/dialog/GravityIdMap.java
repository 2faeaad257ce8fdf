/*
 * HashMap filled at construction with five Gravity constants, each mapped to the matching
 * RelativeLayout alignment rule; other gravities, including combined ones, look up as null.
 */
package com.brimelia.dialog;

import android.view.Gravity;
import android.widget.RelativeLayout;

import java.util.HashMap;

/** Gravity到RelativeLayout对齐规则的映射 */
final class GravityIdMap extends HashMap<Integer,Integer>{
	private static final long serialVersionUID = 1L;

	GravityIdMap(){
		  put(Gravity.CENTER,RelativeLayout.CENTER_IN_PARENT);
		  put(Gravity.LEFT,RelativeLayout.ALIGN_PARENT_LEFT);
		  put(Gravity.TOP ,RelativeLayout.ALIGN_PARENT_TOP);
		  put(Gravity.RIGHT,RelativeLayout.ALIGN_PARENT_RIGHT);
		  put(Gravity.BOTTOM,RelativeLayout.ALIGN_PARENT_BOTTOM);
	  }
  }
