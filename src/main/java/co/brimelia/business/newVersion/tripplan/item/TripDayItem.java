/*
 * Holds the trip's first and last day; setDates replaces both together. The planning query reads
 * them as dates, and the duration request formats them as yyyyMMdd.
 */
package co.brimelia.business.newVersion.tripplan.item;

import java.util.Date;

/**
 * The first and the last day of the trip.
 */
public class TripDayItem extends PlanItem {
    private Date start;
    private Date end;

    public TripDayItem(Date start, Date end) {
        this.start = start;
        this.end = end;
    }

    public void setDates(Date start, Date end) {
        this.start = start;
        this.end = end;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }
}
