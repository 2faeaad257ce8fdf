/*
 * Orders InCityFilterTag objects by name length, shortest first, by subtracting the lengths; names
 * of length 2 and 4 give -2. As a raw Comparator it casts both arguments, so the sorted list must
 * hold only InCityFilterTag objects with non-null names.
 */
package com.brimelia.incity.main.hotelfilter;

import com.brimelia.incity.bean.resbean.InCityFilterTag;

import java.util.Comparator;

// 根据标签名的长度比较
class TagNameLengthComparator implements Comparator
{
    final MultiFilterPopup filter;
    
    TagNameLengthComparator(MultiFilterPopup pop)
    {
        filter = pop;
    }
    
    public int compareByNameLength(InCityFilterTag version1, InCityFilterTag version2)
    {
        return version1.getName().length() - version2.getName().length();
    }
    
    @Override
    public int compare(Object lhs, Object rhs)
    {
        return compareByNameLength((InCityFilterTag) lhs, (InCityFilterTag) rhs);
    }
}
