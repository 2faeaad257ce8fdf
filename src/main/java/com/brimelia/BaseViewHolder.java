/*
 * Abstract holder that inflates one layout, lets subclasses look up its views once, and then binds
 * data passed as a varargs array that subclasses read back by position.
 */
package com.brimelia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder {
    private  View root;
    private  LayoutInflater inflater;
    private Context context;
    private Object [] params;

    /**初始化基类，调用{@link #findViews()}如果显式成员变量因初始化不及时为空，则应将成员变量声明为static*/
    public BaseViewHolder(Context context,ViewGroup viewGroup,int viewResource){
        // context must be set before inflating, because getInflater reads it.
        this.context=context;
        root=getInflater().inflate(viewResource,viewGroup,false);
        // Tagging the root lets code that only has the view get this holder back through getTag.
        root.setTag(this);
        // Runs before subclass field initializers, so a subclass field set here and also given an
        // initializer is reset once this constructor returns.
        findViews();
    }


    public View getRoot(){
        return root;
    }
    public Context getContext(){
        return context;
    }
    public LayoutInflater getInflater(){
        if(inflater==null){
            inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return inflater;
    }

    /**从VIEW 树中查找view*/
    protected View findViewById(int id){
        return root.findViewById(id);
    }
    /**绑定数据源*/
    public void setData(Object ...params){
        this.params = params;
        bindData(params);
    }
    /**
     * Returns null when the index is past the end, the value is null, or its class is not exactly
     * cl; e.g. with params ("a", 3) index 1 gives 3 for Integer.class but null for Number.class.
     */
    protected   <T> T safeGetParam(int index,Class<T>cl){
        T o=null;
        if(params!=null&&index<params.length){
            Object p=params[index];
            if(p!=null&&p.getClass().equals(cl)){
                o= (T) params[index];
            }
        }
        return o;
    }
    /**完成view 的初始化工作*/
    public abstract void findViews();
    /**绑定数据源*/
    protected abstract void bindData(Object... params);
}
