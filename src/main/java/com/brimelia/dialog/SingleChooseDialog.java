/*
 * Generic single-choice dialog. onCreateView, called from the base constructor, inflates a list,
 * attaches a SingleChooseAdapter and handles item taps. Subclasses supply the row holder through
 * onCreateItemViewHolder, which the adapter calls for each new row. Callers pass data with
 * setItems, listen with setOnClickListener and read the selection with getCurrent.
 */
package com.brimelia.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brimelia.R;
import com.brimelia.common.adapter.ChooseItemHolder;
import com.brimelia.common.adapter.ChooseListAdapter;

import java.util.List;

/** 单选选择弹出框，该类提供了包装，可以直接获得item选择的结果，如果需要扩展更多的信息请自行实现。 */
public abstract class SingleChooseDialog<T> extends BrimeliaCustomerDialog {

    private SingleChooseAdapter adapter;
    private DialogInterface.OnClickListener clickListener;

    public SingleChooseDialog(Activity context) {
        super(context);
        // Runs after the base constructor, so it sets both the outside-tap flag and the Dialog's
        // own cancelable flag to true.
        setCancelable(true);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        View view = getContext().getLayoutInflater().inflate(R.layout.dialog_brimelia_single_choose01, parent, false);
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setBackgroundColor(Color.WHITE);
        adapter = new SingleChooseAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter updates its selection first; the listener then gets the dialog and
                // the tapped position as which.
                adapter.toggle(position);
                if (clickListener != null) {
                    clickListener.onClick(SingleChooseDialog.this, position);
                }
            }
        });
        return view;
    }

    @Override
    public int customWith() {
        return -1;
    }

    public SingleChooseDialog<T> setOnClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public SingleChooseDialog<T> setItems(List<T> items, T defaultSelected) {
        // The adapter already exists because onCreateView ran during construction.
        adapter.setData(items, defaultSelected);
        return this;
    }

    public int getCurrent() {
        int[] index = adapter.getSelectedIndexs();
        // Returns the first selected index, or -1 when nothing is selected.
        return (index.length > 0) ? index[0] : -1;
    }

    /**
     * 部分常用的SingleChooseDialog可以额外还有一些常用业务的定制化方法。但是至少要实现这个方法，以便提供ViewHolder与对应的数据绑定，你可以在这个方法里自行实现一些复杂的效果。
     */
    abstract ChooseItemHolder<T> onCreateItemViewHolder(Context context, ViewGroup viewGroup);

    private class SingleChooseAdapter extends ChooseListAdapter<T> {

        public SingleChooseAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public ChooseItemHolder<T> createItemViewHolder(Context context, ViewGroup viewGroup) {
            return onCreateItemViewHolder(context, viewGroup);
        }
    }

}
