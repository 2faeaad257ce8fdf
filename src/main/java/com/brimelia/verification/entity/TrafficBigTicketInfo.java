/*
 * Holds one leg of a traffic big-ticket summary: departure and destination cities, dates and
 * times, a type, a price, an int icon id exposed as iconResId, a mode list and lists of companies
 * and codes. Only getCompanyAryByFormat computes anything; it rebuilds a slash-joined copy of the
 * company list from companyAry on each call, while every other member is a plain getter or setter.
 */
package com.brimelia.verification.entity;

import java.util.ArrayList;
import java.util.List;

public class TrafficBigTicketInfo
{
    private List<String> companyAry;
    /**
     * Has no setter; only getCompanyAryByFormat fills it, so it stays null until companyAry is set
     * and that getter runs.
     */
    private List<String> companyAryByFormat;
    private List<String> codeAry;
    private String deptcity;
    private String deptdate;
    private String destcity;
    private String destdate;
    private String depttime;
    private String desttime;
    private String type;
    private int iconID;
    private int price;
    private List<String> modes;

    public List<String> getCodeAry()
    {
        return codeAry;
    }

    public List<String> getCompanyAry()
    {
        return companyAry;
    }

    public List<String> getCompanyAryByFormat()
    {
        // When companyAry is null the previous result is returned: null at first, or the list
        // built on an earlier call.
        if (companyAry != null)
        {
            // A fresh list on each call, so lists returned earlier are not changed by later
            // rebuilds.
            companyAryByFormat = new ArrayList<>();
            for (String temp : companyAry)
            {
                StringBuffer sb = new StringBuffer();
                // Every element must be non-null here. split drops trailing empty pieces, so "CA_"
                // yields just "CA".
                String[] splitStr = temp.split("_");
                if (splitStr.length > 0)
                {
                    for (int i = 0; i < splitStr.length; i++)
                    {
                        if (splitStr[i] != null)
                        {
                            sb.append(splitStr[i] + "/");
                        }
                    }
                    // Removes the slash added after the last piece: "CA_MU" builds "CA/MU/" and
                    // ends as "CA/MU"; an empty element builds "/" and ends as "".
                    int ss = sb.lastIndexOf("/");
                    if (ss == sb.length() - 1)
                    {
                        sb.deleteCharAt(ss);
                    }
                }
                companyAryByFormat.add(sb.toString());
            }
        }
        return companyAryByFormat;
    }

    public String getDeptcity()
    {
        return deptcity;
    }

    public String getDeptdate()
    {
        return deptdate;
    }

    public String getDepttime()
    {
        return depttime;
    }

    public String getDestcity()
    {
        return destcity;
    }

    public String getDestdate()
    {
        return destdate;
    }

    public String getDesttime()
    {
        return desttime;
    }

    /**
     * Reads and writes the iconID field under the property name iconResId.
     */
    public int getIconResId()
    {
        return iconID;
    }

    public List<String> getModes()
    {
        return modes;
    }

    public int getPrice()
    {
        return price;
    }

    public String getType()
    {
        return type;
    }

    public void setCodeAry(List<String> codeAry)
    {
        this.codeAry = codeAry;
    }

    public void setCompanyAry(List<String> companyAry)
    {
        this.companyAry = companyAry;
    }

    public void setDeptcity(String deptcity)
    {
        this.deptcity = deptcity;
    }

    public void setDeptdate(String deptdate)
    {
        this.deptdate = deptdate;
    }

    public void setDepttime(String depttime)
    {
        this.depttime = depttime;
    }

    public void setDestcity(String destcity)
    {
        this.destcity = destcity;
    }

    public void setDestdate(String destdate)
    {
        this.destdate = destdate;
    }

    public void setDesttime(String desttime)
    {
        this.desttime = desttime;
    }

    public void setIconResId(int iconID)
    {
        this.iconID = iconID;
    }

    public void setModes(List<String> modes)
    {
        this.modes = modes;
    }

    public void setPrice(int price)
    {
        this.price = price;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
