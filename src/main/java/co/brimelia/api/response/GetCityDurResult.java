/*
 * Serializable bean carrying back and dept strings, a list of DestDur entries, an integer dur and
 * a brimeliaSay string, each behind a plain getter and setter with no checks or defaults.
 */
package co.brimelia.api.response;

import co.brimelia.api.query.entry.DestDur;

import java.io.Serializable;
import java.util.List;

public class GetCityDurResult implements Serializable
{
    private String back;
    private String dept;
    /**
     * getDest and setDest pass this same list object in and out, so changes made through the
     * getter show up here.
     */
    private List<DestDur> dest;
    private int dur;
    private String brimeliaSay;

    public String getBack()
    {
        return back;
    }

    public String getDept()
    {
        return dept;
    }

    public List<DestDur> getDest()
    {
        return dest;
    }

    public int getDur()
    {
        return dur;
    }

    public String getBrimeliaSay()
    {
        return brimeliaSay;
    }

    public void setBack(String back)
    {
        this.back = back;
    }

    public void setDept(String dept)
    {
        this.dept = dept;
    }

    public void setDest(List<DestDur> dest)
    {
        this.dest = dest;
    }

    public void setDur(int dur)
    {
        this.dur = dur;
    }

    public void setBrimeliaSay(String brimeliaSay)
    {
        this.brimeliaSay = brimeliaSay;
    }

}
