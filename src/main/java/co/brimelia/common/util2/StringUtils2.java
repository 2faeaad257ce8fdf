/*
 * Three unrelated static helpers: grouping the digits of a Long, sizing a ListView to the total
 * height of its items, and an ASCII letter test.
 */
package co.brimelia.common.util2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 
 * @类名 StringUtils2
 */
public class StringUtils2 {

	/*
	 * 2500 => 2,500
	 */
	public static String formatWithThousandsSeparator(Long in) {
		StringBuffer sb = new StringBuffer();
		sb.append(in);

		int count = 0;
		// Walks from the last digit leftward and inserts a comma before each third digit; stopping
		// at i > 0 keeps a comma off the front, e.g. 2500 gives 2,500 and 250 stays 250.
		for (int i = sb.length() - 1; i > 0; i--) {
			count++;
			if (count == 3) {
				sb.insert(i, ",");
				count = 0;
			}
		}

		return sb.toString();
	}
	
	/**
	 * 重新计算ListView的长度
	 * 
	 * @param listView
	 */ 
	public static void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter(); 
		if (listAdapter == null) { 
			return; 
		} 

		int totalHeight = 0; 
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { 
			View listItem = listAdapter.getView(i, null, listView); 
			// A measure spec of 0 means UNSPECIFIED, so each row reports its natural height.
			listItem.measure(0, 0); 
			totalHeight += listItem.getMeasuredHeight(); 
		} 

		ViewGroup.LayoutParams params = listView.getLayoutParams(); 
		// Adds one divider between each pair of rows, e.g. 3 rows with 2px dividers add 4px.
		params.height = totalHeight+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount()- 1)); 
		listView.setLayoutParams(params); 
	}
	
	public static boolean isLetter(char c) { 
		int i = (int) c;
		// True only for ASCII a-z (97-122) and A-Z (65-90); accented letters return false.
		if( (i>=97 && i<=122) || (i >=65 && i <=90) ) {
			return true;
		} else {
			return false;
		}
	} 
}
