/*
 * Flattens the sections of every ticket into one list, with one row per section in ticket order,
 * and records in ticketIndexes which ticket each row came from. SectionViewHolder reads that
 * index, the seat name maps, the context and the next row's section while binding, so these fields
 * are package-private. They are built once in the constructor. Tapping a row's ticket name opens
 * its detail screen through TicketDetailClickListener.
 */
package com.brimelia.route.traffic.ui.newapi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brimelia.R;
import com.brimelia.route.traffic.entity.newapi.TrafficSection;
import com.brimelia.route.traffic.entity.newapi.TrafficTicket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrafficSectionAdapter extends BaseAdapter
{

    List<TrafficTicket> tickets;
    Context             context;
    /**
     * These maps turn seat codes "1" to "5" for flights and "1" to "4" for trains into localized
     * names. SectionViewHolder hides the seat view when a code has no entry, and bus seat types
     * bypass these maps.
     */
    Map<String, String> flightSeatNames;
    Map<String, String> trainSeatNames;
    private List<TrafficSection> sections = new ArrayList<>();
    /**
     * ticketIndexes[p] is the index in tickets of the ticket that owns flattened row p.
     */
    int[]          ticketIndexes;

    /**
     * tickets must not be null, since its sections are copied at once. The section list is never
     * rebuilt, so sections added to a ticket afterwards do not appear.
     */
    public TrafficSectionAdapter(Context context, List<TrafficTicket> tickets)
    {
        flightSeatNames = new HashMap<>();
        trainSeatNames = new HashMap<>();
        this.context = context;
        this.tickets = tickets;
        for (TrafficTicket ticket : tickets)
        {
            sections.addAll(ticket.getTrafficSections());
        }
        buildTicketIndex();
        loadSeatNames();
    }

    private void loadSeatNames()
    {
        flightSeatNames.put("1", context.getString(R.string.createOrder_flight_seattype_1));
        flightSeatNames.put("2", context.getString(R.string.createOrder_flight_seattype_2));
        flightSeatNames.put("3", context.getString(R.string.createOrder_flight_seattype_3));
        flightSeatNames.put("4", context.getString(R.string.createOrder_flight_seattype_4));
        flightSeatNames.put("5", context.getString(R.string.createOrder_flight_seattype_5));

        trainSeatNames.put("1", context.getString(R.string.createOrder_train_soft_sleeper));
        trainSeatNames.put("2", context.getString(R.string.createOrder_flight_seattype_3));
        trainSeatNames.put("3", context.getString(R.string.createOrder_train_hard_sleeper));
        trainSeatNames.put("4", context.getString(R.string.createOrder_train_hard_seated));

    }

    /**
     * Must run after sections is filled, because the array is sized by getCount(). Example:
     * tickets with 2 and 1 sections give [0, 0, 1]. It reads getTrafficSections() again, so each
     * ticket must return the same sections it returned when they were added.
     */
    private void buildTicketIndex()
    {
        ticketIndexes = new int[getCount()];
        int index = 0;
        for (int i = 0; i < tickets.size(); i++)
        {
            List<TrafficSection> sections = tickets.get(i).getTrafficSections();
            for (int j = 0; j < sections.size(); j++)
            {
                ticketIndexes[index++] = i;
            }
        }
    }

    @Override public int getCount()
    {
        return tickets == null ? 0 : sections.size();
    }

    @Override public Object getItem(int position)
    {
        return tickets == null ? null : sections.get(position);
    }

    @Override public long getItemId(int position)
    {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent)
    {
        SectionViewHolder holder;
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.trafficbook_payment_item, null);
            holder = new SectionViewHolder(this, convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (SectionViewHolder) convertView.getTag();
        }

        TrafficSection section = (TrafficSection) getItem(position);
        holder.bind(section, position);
        // A new listener is attached on every bind because a recycled row may now show a different
        // section.
        holder.ticketNameView.setOnClickListener(new TicketDetailClickListener(this, section));
        return convertView;
    }

}
