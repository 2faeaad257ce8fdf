/*
 * Builds the confirmed selection when the confirm button is tapped and hands it to
 * MultiFilterPopup.confirmSelection. Each visible row among the first visibleCount tag rows
 * becomes one TypeList. That TypeList holds the row's mode and its checked tag checkboxes as
 * InCityFilterTag name/id pairs. A checked 'all' box met among a row's children empties that row's
 * tag list and stops the scan, so the row is submitted with no tags. Rows hidden with GONE or
 * INVISIBLE produce no entry at all.
 */
package com.brimelia.incity.main.hotelfilter;

import android.view.View;
import android.widget.CheckBox;

import com.brimelia.incity.bean.reqbean.TypeList;
import com.brimelia.incity.bean.resbean.InCityFilterTag;
import com.brimelia.widget.MyCheckableTagLinearLayout;

import java.util.ArrayList;

class FilterConfirmListener implements View.OnClickListener
{
    final MultiFilterPopup filter;
    
    FilterConfirmListener(MultiFilterPopup pop)
    {
        filter = pop;
    }
    
    @Override
    public void onClick(View v)
    {
        
        ArrayList<TypeList> list = new ArrayList<TypeList>();
        for (int i = 0; i < filter.visibleCount; i++)
        {
            MyCheckableTagLinearLayout theLayout = filter.tagLayouts[i];
            if(theLayout.getVisibility() != View.VISIBLE){
                continue; // 未显示的项不提交
            }
            // 一个TypeList
            TypeList typeL = new TypeList();
            // The mode was stored as this layout's view tag, boxed as an Integer, in
            // MultiFilterPopup's constructor.
            Integer mode = (Integer) theLayout.getTag();
            typeL.setMode(mode);
            
            ArrayList<InCityFilterTag> tagList = new ArrayList<InCityFilterTag>();
            for (int j = 0; j < theLayout.getChildCount(); j++)
            {
                View theItem = theLayout.getChildAt(j);
                if (theItem instanceof CheckBox)
                {
                    CheckBox theCB = (CheckBox) theItem;
                    if (theCB.isChecked())
                    {
                        if (theCB == filter.allBoxes[0])
                        {
                            tagList.clear();
                            break;
                        }
                        else if (theCB == filter.allBoxes[1])
                        {
                            tagList.clear();
                            break;
                        }
                        else
                        {
                            InCityFilterTag ft = new InCityFilterTag();
                            ft.setName(theCB.getText().toString());
                            // Tag checkboxes carry the tag id as their view tag, set in
                            // populateTags, so the cast to String matches that.
                            ft.setId((String) theCB.getTag());
                            tagList.add(ft);
                        }
                    }
                }
            }
            // A row with nothing checked still adds a TypeList with an empty tag list.
            typeL.setTags(tagList);
            list.add(typeL);
        }
        filter.confirmSelection(list);
        
    }
}
