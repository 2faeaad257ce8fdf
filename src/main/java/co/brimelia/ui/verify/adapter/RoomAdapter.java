/*
 * ListView adapter that lists hotel rooms and keeps how many of each the user picks. Counts live
 * in a sparse array keyed by row position. The shared RoomCountClickListener changes them through
 * incrementFor and decrementFor. Each change goes through the overridden notifyDataSetChanged,
 * which also fires changeListener so totals can refresh. buildSelection, totalOccupancy and
 * totalPrice all read the same counts.
 */
package co.brimelia.ui.verify.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.brimelia.api.response.VerifyData;
import co.brimelia.api.response.VerifyHotelRoom;
import co.brimelia.api.response.entry.VerTicket;

import com.brimelia.R;

import java.util.ArrayList;
import java.util.List;

public class RoomAdapter extends BaseAdapter {
    private final List<VerifyHotelRoom.Room> rooms;
    private LayoutInflater inflater;

    public DataChangeListener changeListener;
    /**
     * Missing keys read as 0. Keys are row positions, not room identities, and setRooms does not
     * clear them.
     */
    private final SparseIntArray counts = new SparseIntArray();
    private View.OnClickListener countClickListener = new RoomCountClickListener(this);

    public RoomAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rooms = new ArrayList<>();
    }

    /**
     * Each step redraws the list and fires changeListener through notifyDataSetChanged.
     */
    final void incrementFor(int position) {
        int count = counts.get(position, 0);
        counts.put(position, count + 1);
        notifyDataSetChanged();
    }

    final void decrementFor(int position) {
        int count = counts.get(position, 0);
        counts.put(position, count - 1);
        notifyDataSetChanged();
    }


    /**
     * Builds one VerTicket for each room whose count is above zero. For example, counts {0:2, 2:1}
     * give two tickets with selectNum 2 and 1. With no counts the ticket list is empty.
     */
    public VerifyData buildSelection() {
        List<VerTicket> tickets = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            int count = counts.get(i, 0);
            if (count > 0) {
                VerTicket verTicket = new VerTicket();
                verTicket.selectNum = count;
                verTicket.setSource(getRoom(i).getSource());
                verTicket.select(0);
                tickets.add(verTicket);
            }
        }
        return VerifyData.create(tickets);
    }

    public VerifyHotelRoom.Room getRoom(int position) {
        return rooms.get(position);
    }

    public void setChangeListener(DataChangeListener listener) {
        changeListener = listener;
    }

    public void setRooms(List<VerifyHotelRoom.Room> rooms) {
        this.rooms.clear();
        if (rooms != null)
            this.rooms.addAll(rooms);
        notifyDataSetChanged();
    }

    /**
     * Sums count times occupancy: counts {0:2, 1:1} with occupancies 2 and 3 give 2*2 + 1*3 = 7.
     */
    public int totalOccupancy() {
        int sum = 0;
        for (int i = 0; i < getCount(); i++) {
            sum += counts.get(i, 0) * getRoom(i).getOcc();
        }
        return sum;
    }

    /**
     * Uses the same weighting with the room price and adds it up as a float.
     */
    public float totalPrice() {
        float sum = 0;
        for (int i = 0; i < getCount(); i++) {
            sum += counts.get(i, 0) * getRoom(i).getPrice();
        }
        return sum;
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int i) {
        return getRoom(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        RoomRowHolder holder;
        // Rows are recycled. A new row gets a holder stored as its tag, and a reused row gets its
        // holder back from that tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_room_line, parent, false);
            holder = new RoomRowHolder(view, countClickListener);
            view.setTag(holder);
        } else {
            holder = (RoomRowHolder) view.getTag();
        }
        VerifyHotelRoom.Room room = getRoom(i);
        int count = counts.get(i, 0);
        holder.bind(i, room, count);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // setRooms, incrementFor and decrementFor all call this, so changeListener hears about
        // every change.
        if (changeListener != null) changeListener.onDataChanged();
    }
}
