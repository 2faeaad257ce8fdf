/*
 * Full-screen popup showing options as radio buttons that writes the chosen one back to an anchor
 * checkbox. The constructor adds one button per option and pre-checks the one matching the
 * anchor's current text. RadioCheckListener is attached only after that, so pre-checking does not
 * close the popup. Choosing an option calls applySelection, which sets the anchor's text and tag.
 * The back key, a background tap or dismiss() clear the tag instead, and either path unchecks the
 * anchor only while it is checked.
 */
package com.brimelia.incity.main.hotelfilter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

/**
 * 单选菜单的弹窗，一次只能选择一个选项
 * 
 */
public class SingleChoicePopup extends PopupWindow
{
    RadioGroup group;
    
    CheckBox anchor; // 被关联的前一个菜单
    /**
     * Button ids by position, so there can be at most three options. Because ids equal positions,
     * the checked id also serves as the option index.
     */
    int[] ids = { 0, 1, 2 };
    
    private boolean ready = false;
    
    /**
     * <Pre>
     * 功能描述：
     *   构造函数，添加所有必要事件监听
     * </Pre>
     */
    public SingleChoicePopup(Context context, CheckBox anchorView, String[] options)
    {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View customView = LayoutInflater.from(context).inflate(R.layout.iplush_in_city_hotel_filter_popup, null);
        setContentView(customView);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        anchor = anchorView;
        
        customView.setOnKeyListener(new PopupKeyDismissListener(this));
        customView.setFocusable(true);
        customView.setFocusableInTouchMode(true);
        customView.setOnClickListener(new PopupClickDismissListener(this));
        
        group = (RadioGroup) customView.findViewById(R.id.iplush_hotel_poi_filter_popup_group);
        group.clearCheck();
        if (options != null)
        {
            for (int i = 0; i < options.length; i++)
            {
                RadioButton radioBtn = (RadioButton) LayoutInflater.from(context)
                        .inflate(R.layout.iplush_in_city_hotel_filter_popup_item, null);
                radioBtn.setId(ids[i]);
                radioBtn.setText(options[i]);
                // -1 表示添加到末尾
                group.addView(radioBtn, -1, group.getLayoutParams());
                // An option is pre-checked on an exact text match, at position 1 when the anchor
                // shows the hourly-room string, or at position 2 when it shows the 'all' string.
                // applySelection writes the 'all' string in place of the default-class option.
                if (options[i].equals(anchorView.getText()))
                {
                    // 选中&保存当前项
                    anchorView.setTag(i);
                    radioBtn.setChecked(true);
                }
                else if (i == 1 && anchorView.getText().toString()
                        .equals(UserApplication.getInstance().getString(R.string.all_contained_hourly_room)))
                {
                    // 选中第二项
                    anchorView.setTag(i);
                    radioBtn.setChecked(true);
                }
                else if (i == 2 && anchorView.getText().toString()
                        .equals(UserApplication.getInstance().getString(R.string.in_city_filter_all)))
                {
                    // 选中第三项
                    anchorView.setTag(i);
                    radioBtn.setChecked(true);
                }
            }
            
            // Attached after the loop, so the pre-check above does not trigger applySelection and
            // close the popup at once.
            group.setOnCheckedChangeListener(new RadioCheckListener(this));
            anchorView.setTag(null);
        }
    }
    
    /**
     * <Pre>
     * 功能描述：
     *   已选中了某项，执行相应的关闭动作，改变显示文本内容
     * </Pre>
     */
    public void applySelection(Object id)
    {
        // Acts only while the anchor is checked. The default-class option is shown on the anchor
        // as the 'all' text, and the tag stores the checked id. super.dismiss() bypasses the
        // override that would reset the tag to null.
        if (anchor != null && anchor.isChecked())
        {
            int checkedId = (Integer) id;
            RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
            if(radioButton.getText().toString().equals(UserApplication.getInstance().getString(R.string.in_city_filter_default_class))){
                anchor.setText(UserApplication.getInstance().getString(R.string.in_city_filter_all));
            }else
                anchor.setText(radioButton.getText());
            anchor.setTag(id);
            anchor.setChecked(false);
        }
        super.dismiss();
    }
    
    /**
     * <Pre>
     * 功能描述：
     *   父容器消失的时候。通知关联的菜单
     * </Pre>
     * 
     */
    @Override
    public void dismiss()
    {
        // Cancel path: the tag is nulled so no choice is reported. The guard makes a repeat call,
        // or a call after applySelection has unchecked the anchor, leave the anchor untouched.
        if (anchor != null && anchor.isChecked())
        {
            anchor.setTag(null);
            anchor.setChecked(false);
        }
        super.dismiss();
    }
}
