/*
 * Collects the verification state for one traffic item: type and status strings, position
 * counters, a shrink flag, an end flag, a sell_out count and separate result lists for flights,
 * trains and buses. The three lists are final and owned by this object; their setters copy the
 * given elements in rather than swapping the reference, so a list obtained from a getter stays
 * attached to this object after later sets.
 */
package com.brimelia.verification.entity;

import com.brimelia.order.sourceentry.Source;

import java.util.ArrayList;
import java.util.List;

public class TrafficVerificationData
{
    private String type;
    private String status;
    /**
     * Starts at -1, not 0, until setIdx_in_bigticket assigns a position; index below starts at 0.
     */
    private int idx_in_bigticket=-1;
    private int index=0;
    private boolean shrink;
    /**
     * Returned directly by its getter, so callers that add or remove through that reference change
     * this object.
     */
    private final List<FlightVerificationInfo> flightverificationinfolist = new ArrayList<FlightVerificationInfo>();
    private final List<TrainVerificationInfo> trainverificationinfolist = new ArrayList<TrainVerificationInfo>();
    private final List<BusVerificationInfo> busverificationlist = new ArrayList<BusVerificationInfo>();
    private boolean isVerificationEnd = false;
	private int sell_out = 0;

    public List<BusVerificationInfo> getBusverificationlist()
    {
        return busverificationlist;
    }

    public List<FlightVerificationInfo> getFlightverificationinfolist()
    {
        return flightverificationinfolist;
    }

    public int getIdx_in_bigticket()
    {
        return idx_in_bigticket;
    }

    public int getIndex()
    {
        return index;
    }

    /**
     * Returns null whatever state the object holds; no field backs it.
     */
    public Source getSelectedSource()
    {
        return null;
    }

	public int getSell_out() {
		return sell_out;
	}

	public String getStatus() {
		return status;
	}

    public List<TrainVerificationInfo> getTrainverificationinfolist()
    {
        return trainverificationinfolist;
    }

    public String getType() {
        return type;
    }

    public boolean isShrink() {
        return shrink;
    }

    public boolean isVerificationEnd()
    {
        return isVerificationEnd;
    }

    public void setBusverificationlist(List<BusVerificationInfo> busverificationlist)
    {
        // Passing this object's own list returns early; without this, clear would empty the source
        // before addAll and every entry would be lost.
        if (busverificationlist == this.busverificationlist)
        {
            return;
        }
        // Replaces the contents: a list of two followed by a set with three leaves three; a null
        // argument leaves the list empty.
        this.busverificationlist.clear();
        if (busverificationlist != null){
            this.busverificationlist.addAll(busverificationlist);
        }
    }

    public void setFlightverificationinfolist(List<FlightVerificationInfo> flightverificationinfolist)
    {
        // Same identity check and copy as the bus setter, for the flight list.
        if (flightverificationinfolist == this.flightverificationinfolist)
        {
            return;
        }
        this.flightverificationinfolist.clear();
        if (flightverificationinfolist != null)
        {
            this.flightverificationinfolist.addAll(flightverificationinfolist);
        }
    }

    public void setIdx_in_bigticket(int idx_in_bigticket)
    {
        this.idx_in_bigticket = idx_in_bigticket;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setSell_out(int sell_out) {
		this.sell_out = sell_out;
	}

	public void setShrink(boolean shrink) {
        this.shrink = shrink;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTrainverificationinfolist(List<TrainVerificationInfo> trainverificationinfolist)
    {
        // Same identity check and copy as the bus setter, for the train list.
        if (trainverificationinfolist == this.trainverificationinfolist)
        {
            return;
        }
        this.trainverificationinfolist.clear();
        if (trainverificationinfolist != null)
        {
            this.trainverificationinfolist.addAll(trainverificationinfolist);
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVerificationEnd(boolean isVerificationEnd)
    {
        this.isVerificationEnd = isVerificationEnd;
    }

    @Override
	public String toString() {
		// Prints type, status and the three lists; counters and flags are left out.
		return "TrafficVerificationData [type=" + type + ", status=" + status + ", flightverificationinfolist="
				+ flightverificationinfolist + ", trainverificationinfolist=" + trainverificationinfolist
				+ ", busverificationlist=" + busverificationlist + "]";
	}

}
