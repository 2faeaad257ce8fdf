/*
 * Pools inflated views by an int code so callers can reuse them instead of creating new ones. get
 * hands out and removes the oldest cached view for the code, or calls the subclass's createView
 * when none is cached. put adds a detached view back to the pool for later reuse.
 */
package com.brimelia.order.ui;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public  abstract  class AbsViewCache {
    SparseArray<List<View>> cacheMap;
        private LayoutInflater inflater;

        public LayoutInflater getInflater() {
            return inflater;
        }

        public AbsViewCache(LayoutInflater inflater) {
            cacheMap = new SparseArray<List<View>>();
            this.inflater = inflater;
        }

        public View get(int code, ViewGroup parentView) {
            View rtn = null;
            // A code whose list exists but is empty is handled like a code never seen, so
            // createView runs.
            boolean findViewInCache = cacheMap.get(code) != null && !cacheMap.get(code).isEmpty();
            if (findViewInCache) {
                rtn = cacheMap.get(code).remove(0);
            } else {
                rtn = createView(code, parentView);
            }
            return rtn;
        }

        public void put(int code, View view) {
            // Only parentless views are pooled, since get may hand them out to be added to another
            // parent.
            if (view.getParent() != null) {
                throw new IllegalArgumentException("请先把view从父视图中remove");
            }
            List<View> list = cacheMap.get(code);
            if (list == null) {
                list = new ArrayList<View>();
                cacheMap.put(code, list);
            }
            list.add(view);
        }

        protected abstract View createView(int code, ViewGroup parentView);
    }
