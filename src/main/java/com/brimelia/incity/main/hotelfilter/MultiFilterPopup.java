/*
 * Full-screen popup where the user picks tags in up to two filter categories, each row with an
 * 'all' checkbox, and the result is reported to an anchor checkbox. The four-argument constructor
 * first chains to the three-argument one, which inflates the layout and installs the dismiss
 * listeners. It then fills titles and tag rows from the TypeLists and re-checks tags saved in the
 * request parameters. onCheckedChanged and onClick keep each row's 'all' box exclusive with its
 * tag boxes. FilterConfirmListener collects the rows and calls confirmSelection, which stores the
 * list as the anchor's tag, while a plain dismiss clears that tag instead.
 */
package com.brimelia.incity.main.hotelfilter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.incity.bean.reqbean.ReqS007;
import com.brimelia.incity.bean.reqbean.TypeList;
import com.brimelia.incity.bean.resbean.InCityFilterTag;
import com.brimelia.incity.util.Logger;
import com.brimelia.widget.MyCheckableTagLinearLayout;

import java.util.ArrayList;
import java.util.Collections;

public class MultiFilterPopup extends PopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    
    /**
     * Indexed by bitIndex(mode), so a mode's highest set bit must lie in 0–8 for the lookup to
     * succeed. For example, mode 2 (binary 10) gives index 1, '景点'.
     */
    String[] categoryNames = { "城市", "景点", "酒店", "饭店", "机场", "火车站", "租车公司", "长途汽车站", "购物" };
    
    MyCheckableTagLinearLayout[] tagLayouts; // 标签筛选
    
    LinearLayout divider; // 有两项筛选的时候，中间的横线
    LinearLayout secondRow;
    
    /**
     * Entry i is the id of the tag row for category i, parallel to textViewIds.
     */
    int[] layoutIds = { R.id.fliterpop_second_layout, R.id.filterpop_fourth_layout };
    
    /**
     * Entry i is the id of the title view above tagLayouts[i].
     */
    int[] textViewIds = { R.id.filterpop_first_tv, R.id.filterpop_third_tv };
    
    /**
     * Number of rows the layout holds. The view arrays are sized by it, and any TypeLists past
     * this count are ignored.
     */
    int maxTypes = 2;
    
    TextView[] titleViews;
    
    CheckBox anchor; // 被关联的前一个菜单
    
    /**
     * Entry i is the 'all' box of tagLayouts[i]. FilterConfirmListener and onCheckedChanged
     * compare checkboxes against these entries by identity.
     */
    CheckBox[] allBoxes = new CheckBox[2]; // 两个元素
    
    // 实际需要显示的tl列表的大小 不超过2
    int visibleCount;
    
    private CheckBox allBoxOne;
    private CheckBox allBoxTwo;
    
    Button confirmButton;
    private boolean confirmed = false;
    
    /**
     * Tags restored from the request. populateTags removes each one as it re-checks the matching
     * checkbox. The field is null when the request carries no type lists.
     */
    ArrayList<InCityFilterTag> selectedTags;
    
    boolean dirty = false;
    
    public MultiFilterPopup(Context context, CheckBox anchorView, ArrayList<TypeList> typeLists)
    {
        // MATCH_PARENT in both directions makes the popup cover the screen, so a tap outside the
        // panel lands on the content view's click listener.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With no type lists the base constructor stops here, leaving no content view, no
        // listeners and a null anchor, so dismiss() then touches no anchor.
        if (typeLists == null || typeLists.size() == 0)
            return;
        
        visibleCount = Math.min(maxTypes, typeLists.size());
        
        View customView;
        if (visibleCount < 2)
        {
            customView = LayoutInflater.from(context).inflate(R.layout.iplush_in_city_hotel_filter_popup_new, null);
        }
        else
        {
            customView = LayoutInflater.from(context).inflate(R.layout.iplush_in_city_hotel_filter_popup_new, null);
        }
        setContentView(customView);
        // The window is focusable, so the content view's back-key listener receives the back key.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        anchor = anchorView;
        
        // The back key goes through dismiss(), so the anchor is reset as well as the window
        // closed.
        customView.setOnKeyListener(new FilterKeyDismissListener(this));
        customView.setFocusable(true);
        customView.setFocusableInTouchMode(true);
        customView.setOnClickListener(new FilterClickDismissListener(this));
        
        // 点击消失
        customView.setOnClickListener(new FilterBackgroundClickListener(this));
        
        // Any earlier selection on the anchor is cleared up front; only confirmSelection gives the
        // tag a value again.
        anchorView.setTag(null);
    }
    
    public MultiFilterPopup(Context context, CheckBox anchorView, ArrayList<TypeList> typeLists, ReqS007 params)
    {
        // Runs the base setup first. This constructor then returns at the same empty-list check,
        // before any view lookups.
        this(context, anchorView, typeLists);
        
        View customView = getContentView();
        
        if (typeLists == null || typeLists.size() == 0)
            return;
        
        // Views for both rows are looked up even when only one category is shown, so the second
        // row can be hidden later.
        titleViews = new TextView[maxTypes];
        tagLayouts = new MyCheckableTagLinearLayout[maxTypes];
        visibleCount = Math.min(maxTypes, typeLists.size());
        
        for (int i = 0; i < maxTypes; i++)
        {
            titleViews[i] = (TextView) customView.findViewById(textViewIds[i]);
            tagLayouts[i] = (MyCheckableTagLinearLayout) customView.findViewById(layoutIds[i]);
        }
        
        divider = (LinearLayout) customView.findViewById(R.id.filterpop_divider_iv);
        secondRow = (LinearLayout) customView.findViewById(R.id.filterpop_third_line_layout);
        
        allBoxOne = (CheckBox) customView.findViewById(R.id.fliterpop_first_cb);
        allBoxTwo = (CheckBox) customView.findViewById(R.id.filterpop_third_cb);
        // Both 'all' boxes start checked. A tag restored in populateTags is then checked, and
        // through onCheckedChanged that unchecks its row's 'all' box.
        allBoxOne.setChecked(true);
        allBoxTwo.setChecked(true);
        // The click listener runs after CompoundButton has toggled the box. onClick uses it to
        // re-check an 'all' box the user tried to turn off.
        allBoxOne.setOnClickListener(this);
        allBoxTwo.setOnClickListener(this);
        allBoxOne.setOnCheckedChangeListener(this);
        allBoxTwo.setOnCheckedChangeListener(this);
        allBoxes[0] = allBoxOne;
        allBoxes[1] = allBoxTwo;
        
        // 生成之前选中的标签
        if (params != null && params.getFilter() != null && params.getFilter().getTypeList() != null)
        {
            ArrayList<TypeList> typeLs = params.getFilter().getTypeList();
            // The first pass counts tags for the list's capacity and gives tag-less TypeLists an
            // empty list; the second pass copies the tags. Lists holding 2 and 3 tags give a
            // capacity of 5.
            int count = 0;
            for (TypeList typeList : typeLs)
            {
                if (typeList.getTags() != null)
                {
                    count += typeList.getTags().size();
                }
                else
                {
                    typeList.setTags(new ArrayList<InCityFilterTag>());
                }
            }
            selectedTags = new ArrayList<InCityFilterTag>(count);
            for (TypeList typeList : typeLs)
            {
                if (typeList.getTags() != null)
                {
                    selectedTags.addAll(typeList.getTags());
                }
            }
        }
        else
        {
            selectedTags = null;
        }
        
        for (int i = 0; i < visibleCount; i++)
        {
            TypeList tl = typeLists.get(i);
            int mode = tl.getMode();
            // For example, mode 4 (binary 100) gives bitIndex 2 and the title '酒店筛选'. The
            // attraction and shopping titles come from string resources instead.
            int positionCat = bitIndex(mode);
            String title = categoryNames[positionCat] + "筛选";
            if (title.equals("景点筛选"))
                titleViews[i].setText(R.string.attraction_filter_class_default);
            else if(title.equals("购物筛选"))
                titleViews[i].setText(R.string.shopping_filter_class_default);
            else
                titleViews[i].setText(title);
            
            // The mode rides on the row view so FilterConfirmListener can read it back without the
            // TypeList.
            tagLayouts[i].setTag(typeLists.get(i).getMode());
            
            if (tl.getTags() == null)
            {
                // populateTags sorts this list in place, so the caller's TypeList ends up
                // reordered by name length.
                tl.setTags(new ArrayList<InCityFilterTag>());
            }
            populateTags(context, tagLayouts[i], tl.getTags(), i);
        }
        
        // A row that received no tags hides its 'all' box. The second row is checked even when
        // only one type list exists, so its box is hidden then too.
        if (tagLayouts[0].getChildCount() <= 0)
            allBoxes[0].setVisibility(View.GONE);
        if (tagLayouts[1].getChildCount() <= 0)
            allBoxes[1].setVisibility(View.GONE);
        
        // With one category, the titles, divider, second-row container and second tag row are all
        // hidden, leaving a single untitled row.
        if (typeLists.size() == 1)
        {
            titleViews[0].setVisibility(View.GONE);
            titleViews[1].setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            secondRow.setVisibility(View.GONE);
            tagLayouts[1].setVisibility(View.GONE);
        }
        else
        {
            titleViews[0].setVisibility(View.VISIBLE);
            titleViews[1].setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            secondRow.setVisibility(View.VISIBLE);
            tagLayouts[1].setVisibility(View.VISIBLE);
        }
        
        confirmButton = (Button) customView.findViewById(R.id.filterpop_confirm_bn);
        confirmButton.setOnClickListener(new FilterConfirmListener(this));
    }
    
    /**
     * <Pre>
     * 功能描述：
     *   返回最高位1所在的位置，从0计数
     * </Pre>
     * 
     * @param num
     *            为0时返回-1
     */
    private int bitIndex(int num)
    {
        
        // Shifts right until the value reaches zero, counting shifts. For 6 (binary 110), three
        // shifts take p from -1 to 2. The input must be non-negative, because >> keeps the sign
        // bit and a negative value never reaches zero.
        int p = -1;
        while (num != 0)
        {
            num = num >> 1;
            ++p;
        }
        return p;
    }
    
    // 修理"全部"选项的被选状态
    private void syncAllCheckboxes()
    {
        // A row's 'all' box is re-checked once none of its tag boxes is checked; rows with a
        // checked tag are left as they are. Every child is cast to CheckBox, so the rows must hold
        // only checkboxes.
        boolean isAll = true;
        for (int i = 0; i < tagLayouts[0].getChildCount(); i++)
        {
            CheckBox theCB = (CheckBox) tagLayouts[0].getChildAt(i);
            if (theCB.isChecked())
            {
                isAll = false;
                break;
            }
        }
        if (isAll)
        {
            allBoxes[0].setChecked(true);
        }
        isAll = true;
        for (int i = 0; i < tagLayouts[1].getChildCount(); i++)
        {
            CheckBox theCB = (CheckBox) tagLayouts[1].getChildAt(i);
            if (theCB.isChecked())
            {
                isAll = false;
                break;
            }
        }
        if (isAll)
        {
            allBoxes[1].setChecked(true);
        }
    }
    
    /**
     * <Pre>
     * 功能描述：
     *   填充某个layout的内容
     * </Pre>
     */
    private void populateTags(Context context, MyCheckableTagLinearLayout tagLayout,
            ArrayList<InCityFilterTag> filtertags, int index)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        
        Logger.log("paleft:" + tagLayout.getPaddingLeft());
        
        // 根据标签名的长度排序
        Collections.sort(filtertags, new TagNameLengthComparator(this));
        
        for (InCityFilterTag ft : filtertags)
        {
            String tagNameStr = ft.getName();
            CheckBox tagCB = (CheckBox) LayoutInflater.from(context).inflate(R.layout.my_checkable_layout_item, null);
            tagCB.setOnCheckedChangeListener(this);
            tagCB.setText(tagNameStr);
            tagCB.setTag(ft.getId());
            
            // Both dimensions are bounded by the screen width, so each checkbox is measured no
            // wider than the screen before it is added.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
            tagCB.measure(widthSpec, widthSpec);
            
            tagLayout.addView(tagCB);
            
            // 之前选中过的标签恢复选中，并从列表中移除
            InCityFilterTag removedTag = null;
            // A saved tag matches only when both name and id are equal. It is removed after the
            // for-each ends, which avoids changing the list while iterating and lets each saved
            // tag re-check at most one box.
            if (selectedTags != null)
            {
                for (InCityFilterTag tempTag : selectedTags)
                {
                    if (ft.getName().equals(tempTag.getName()) && ft.getId().equals(tempTag.getId()))
                    {
                        // This fires onCheckedChanged, which unchecks this row's 'all' box.
                        tagCB.setChecked(true);
                        removedTag = tempTag;
                        break;
                    }
                }
                if (removedTag != null)
                    selectedTags.remove(removedTag);
            }
            
        }
    }
    
    /**
     * <Pre>
     * 功能描述：
     *   将选择的筛选条件设定给被关联的控件
     * </Pre>
     */
    public void confirmSelection(ArrayList<TypeList> list)
    {
        // Acts only while the anchor is checked. The tag is set before the anchor is unchecked.
        // super.dismiss() is called rather than dismiss(), whose override would reset the tag to
        // null.
        if (anchor != null && anchor.isChecked())
        {
            confirmed = true;
            anchor.setTag(list);
            anchor.setChecked(false);
        }
        super.dismiss();
    }
    
    @Override
    public void dismiss()
    {
        // Cancel path: the anchor's tag is cleared so no selection is reported. The isChecked
        // guard leaves the anchor alone once it is already unchecked, as after confirmSelection.
        if (anchor != null && anchor.isChecked())
        {
            anchor.setTag(null);
            anchor.setChecked(false);
        }
        super.dismiss();
    }
    
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        
        // 选择了"全部"
        if (button == allBoxes[0])
        {
            
            // Checking 'all' unchecks every tag in its row. Each of those unchecks calls back into
            // this method and then syncAllCheckboxes, which only re-checks 'all' boxes, so the
            // cascade ends.
            if (isChecked)
            {
                allBoxes[0].setChecked(true);
                // 清空其他的选择
                MyCheckableTagLinearLayout theLayout = tagLayouts[0];
                for (int i = 0; i < theLayout.getChildCount(); i++)
                {
                    CheckBox theCB = (CheckBox) theLayout.getChildAt(i);
                    theCB.setChecked(false);
                }
            }
            
        }
        else if (button == allBoxes[1])
        {
            
            if (isChecked)
            {
                allBoxes[1].setChecked(true);
                // 清空其他的选择
                MyCheckableTagLinearLayout theLayout = tagLayouts[1];
                for (int i = 0; i < theLayout.getChildCount(); i++)
                {
                    CheckBox theCB = (CheckBox) theLayout.getChildAt(i);
                    theCB.setChecked(false);
                }
            }
            
        }
        // 属于某项的标签
        else
        {
            
            // A tag box is matched by identity in either row. Checking it unchecks that row's
            // 'all' box, which calls back here with isChecked false and does nothing more.
            // Unchecking it lets syncAllCheckboxes restore 'all' once the row has no checked tag
            // left.
            MyCheckableTagLinearLayout theLayout = tagLayouts[0];
            for (int i = 0; i < theLayout.getChildCount(); i++)
            {
                CheckBox theCB = (CheckBox) theLayout.getChildAt(i);
                if (button == theCB)
                {
                    if (isChecked)
                    {
                        allBoxes[0].setChecked(false);
                    }
                    else
                    {
                        syncAllCheckboxes();
                    }
                }
                
            }
            theLayout = tagLayouts[1];
            for (int i = 0; i < theLayout.getChildCount(); i++)
            {
                CheckBox theCB = (CheckBox) theLayout.getChildAt(i);
                if (button == theCB)
                {
                    if (isChecked)
                    {
                        allBoxes[1].setChecked(false);
                    }
                    else
                    {
                        syncAllCheckboxes();
                    }
                }
            }
        }
    }
    
    @Override
    public void onClick(View v)
    {
        // Because the toggle has already happened, !isChecked means the user tapped a checked
        // 'all' box. The box is re-checked and its row cleared, so 'all' cannot be switched off by
        // tapping it.
        switch (v.getId())
        {
            case R.id.filterpop_third_cb:
                if (!allBoxTwo.isChecked())
                {
                    allBoxes[1].setChecked(true);
                    MyCheckableTagLinearLayout theLayout = tagLayouts[1];
                    for (int i = 0; i < theLayout.getChildCount(); i++)
                    {
                        CheckBox theCB = (CheckBox) theLayout.getChildAt(i);
                        theCB.setChecked(false);
                    }
                }
                break;
            case R.id.fliterpop_first_cb:
                if (!allBoxOne.isChecked())
                {
                    allBoxes[0].setChecked(true);
                    MyCheckableTagLinearLayout theLayout = tagLayouts[0];
                    for (int i = 0; i < theLayout.getChildCount(); i++)
                    {
                        CheckBox theCB = (CheckBox) theLayout.getChildAt(i);
                        theCB.setChecked(false);
                    }
                }
                break;
        }
    }
}
