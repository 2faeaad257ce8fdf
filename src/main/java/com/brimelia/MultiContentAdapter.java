/*
 * Pools content views by an integer content type so list rows can share them. Each row is a bare
 * LinearLayout wrapper. When the ListView moves a wrapper to its scrap heap, the listener detaches
 * the wrapper's first child and files it in the cache under the type held in its tag.
 * getContentView takes from that pool in first-in, first-out order and creates a view only when
 * the pool for the type is empty.
 */
package com.brimelia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiContentAdapter extends BaseAdapter {

	/**
	 * Maps a content type to its detached views waiting for reuse; each type's list is created on
	 * the first view of that type.
	 */
	private Map<Integer, List<View>> cache = new HashMap<Integer, List<View>>();

	public MultiContentAdapter(ListView listView) {
		listView.setRecyclerListener(recyclerListener);
	}

	/**
	 * view进入scrap堆(不在屏幕中）的时候回调
	 */
	private AbsListView.RecyclerListener recyclerListener = new AbsListView.RecyclerListener() {
		@Override
		public void onMovedToScrapHeap(View v) {
			LinearLayout root = (LinearLayout) v;
			View content = root.getChildAt(0);

			root.removeView(content);

			// The type is read back from tag key 0, the same key createContentView writes.
			int contentType = (Integer) content.getTag(0);

			List<View> contents = cache.get(contentType);

			if (contents == null) {
				contents = new ArrayList<View>();
				cache.put(contentType, contents);
			}

			contents.add(content);
		}
	};

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		LinearLayout root = v != null ? (LinearLayout) v : new LinearLayout(parent.getContext());
		// Clearing the children keeps a reused wrapper empty, so no stale content stays attached.
		root.removeAllViews();
		return root;
	}

	/**
	 * 获取contentView
	 */
	private View getContentView(int contentType) {
		View content ;
		List<View> contents = cache.get(contentType);

		if (contents != null && !contents.isEmpty()) {
			content = contents.remove(0);
		} else {
			// 如果cache为空
			content = createContentView(contentType);
		}

		return content;
	}

	/**
	 * 创建一个contentView
	 */
	private View createContentView(int contentType) {
		View content = null;
		content.setTag(0, contentType);
		return content;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
