/*
 * Lays out a hotel detail page as one RecyclerView list: images, summary, map, an optional room
 * section, a comment summary, comment samples or a single empty placeholder, and a footer.
 * getItemCount and getItemViewType derive each row's kind from showExtra, the room count and the
 * sample count. onBindViewHolder maps positions back to room and sample indexes with the same
 * offsets, so the three methods must change together. The list is empty until setDetail supplies
 * data, and setRoomVerData adds room rows; neither setter notifies, so the caller must. All room
 * rows share two click listeners that read the row position from the clicked view's tag and call
 * the presenter.
 */
package co.brimelia.ui.hotel.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.brimelia.api.response.HotelRoomVerData;
import co.brimelia.business.hotel.detail.presenter.HotelDetailPresenter;
import co.brimelia.map.FullMapAty.FullMapItem;
import co.brimelia.ui.hotel.detail.holder.CommentSummaryHolder;
import co.brimelia.ui.hotel.detail.holder.EmptyCommentHolder;
import co.brimelia.ui.hotel.detail.holder.HotelCommentHolder;
import co.brimelia.ui.hotel.detail.holder.HotelFooterHolder;
import co.brimelia.ui.hotel.detail.holder.HotelImagesHolder;
import co.brimelia.ui.hotel.detail.holder.HotelMapHolder;
import co.brimelia.ui.hotel.detail.holder.HotelSummaryHolder;
import co.brimelia.ui.hotel.detail.holder.RoomHolder;
import co.brimelia.ui.hotel.detail.holder.RoomListHeaderHolder;

import com.brimelia.R;
import com.brimelia.route.hotel.entity.newapi.HotelDetailComment.Sample;
import com.brimelia.route.hotel.entity.newapi.HotelDetailResult;

import java.util.ArrayList;

public class HotelDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by setDetail when the comment sample list is non-empty. It decides whether comment rows
     * count the samples or one empty placeholder, and which holder case 6 creates.
     */
    private boolean hasSample = false;
    private String hotelId;
    private LayoutInflater inflater;
    HotelDetailPresenter roomListener;
    HotelRoomVerData roomVerData;
    Context context;
    private HotelDetailResult detail;
    /**
     * When true, a room list header sits at position 3 followed by one row per room; when false,
     * position 3 is the comment summary.
     */
    private boolean showExtra;

    public HotelDetailAdapter(Context context, HotelDetailPresenter p, String hotelId, boolean extraSection) {
        showExtra = extraSection;
        this.context = context;
        this.hotelId = hotelId;
        roomListener = p;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns a new list of the ids from raw in their original order, leaving out every id
     * contained in ExcludedIdList; raw is not changed, and duplicates that are not excluded stay.
     * For example, raw ["6", "8"] gives ["8"].
     */
    public ArrayList<String> filterExcluded(ArrayList<String> raw) {
        ArrayList<String> filtered = new ArrayList<String>();
        ArrayList<String> excluded = new ExcludedIdList(this);

        for (int i = 0, j = raw.size(); i < j; i++) {
            String id = raw.get(i);
            if (!excluded.contains(id)) {
                filtered.add(id);
            }
        }
        return filtered;
    }

    public void setRoomVerData(HotelRoomVerData roomVerData) {
        this.roomVerData = roomVerData;
    }

    /**
     * Requires detail.getComment() to be non-null. The sample flag is set here, and the list is
     * not notified.
     */
    public void setDetail(HotelDetailResult detail) {
        this.detail = detail;
        if (detail.getComment().getSample() != null && detail.getComment().getSample().size() > 0) {
            hasSample = true;
        }
    }

    /**
     * True only for the last room row: rooms start at position 4, so 3 rooms fill rows 4 to 6, and
     * 3 + 3 = 6. roomVerData must be set.
     */
    public boolean isFooterPosition(int position) {
        if (position == roomVerData.getRoomInfoList().size() + 3) {
            return true;
        }
        return false;
    }

    /**
     * Row count is 6 fixed rows with showExtra (images, summary, map, room header, comment
     * summary, footer) or 5 without, plus one per room when roomVerData is set, plus one per
     * sample or one placeholder. Example: showExtra, 2 rooms and 3 samples give 11 rows.
     */
    @Override
    public int getItemCount() {
        if (detail != null) {
            int base = showExtra ? 6 : 5;
            if (roomVerData != null) {
                base += roomVerData.getRoomInfoList().size();
            }
            base += hasSample ? detail.getComment().getSample().size() : 1;
            return base;
        } else {
            return 0;
        }
    }

    /**
     * Type codes: 0 images, 1 summary, 2 map, 3 room header, 4 room, 5 comment summary, 6 comment
     * or placeholder, 7 footer. The last position is tested before the others, so it is the footer
     * whenever it is not 0. With showExtra, 2 rooms and 3 samples, the rows are: header at 3,
     * rooms at 4 to 5, summary at 6, comments at 7 to 9, footer at 10.
     */
    @Override
    public int getItemViewType(int position) {
        int index = 1;
        if (position == 0) {
            index = 0;
        } else if (position == getItemCount() - 1) {
            index = 7;
        } else if (1 == position) {
            index = 1;
        } else if (2 == position) {
            index = 2;
        } else if (showExtra) {
            if (3 == position) {
                index = 3;
            } else {
                // Without room data, the comment summary follows the room header directly at
                // position 4.
                if (roomVerData == null) {
                    index = 4 == position ? 5 : 6;
                } else {
                    // Room rows run from position 4 to room count + 3, and the row after them is
                    // the comment summary.
                    if (position <= roomVerData.getRoomInfoList().size() + 3) {
                        index = 4;
                    } else {
                        index = position == roomVerData.getRoomInfoList().size() + 4 ? 5 : 6;
                    }
                }
            }
        } else {
            // Without the extra section, the comment summary sits at position 3 and every later
            // row before the footer is a comment row.
            index = position == 3 ? 5 : 6;
        }
        return index;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same type codes as getItemViewType, so each cast matches the holder
        // that onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case 0:
                if (detail != null) {
                    ((HotelImagesHolder) holder).bind(detail.getImg(), detail.getImgPrefix(), detail.getImgSuffix());
                }
                break;
            case 1:
                if (detail != null) {
                    HotelSummaryHolder holder1 = (HotelSummaryHolder) holder;
                    String checkInTime = detail.getSummary().getCheckin();
                    String checkOutTime = detail.getSummary().getCheckout();
                    // Facility ids pass through filterExcluded before binding.
                    holder1.bind(context, checkInTime, checkOutTime, filterExcluded(detail.getSummary().getFac()), detail.getSummary().getCard());
                }
                break;
            case 2:
                if (detail != null) {
                    ((HotelMapHolder) holder).mapView.setMapItem(new FullMapItem().setName(detail.getName()).setAddress(detail.getAddr()).setCoord(detail.getCoord()).setViewType(4).setTitle
                            (context.getString(R.string.breif_info)));
                }
                break;
            // The header gets the room count, 0 when there is no room data, plus the presenter.
            case 3:
                ((RoomListHeaderHolder) holder).bind(roomVerData == null ? 0 : roomVerData.getRoomInfoList().size(), roomListener);
                break;
            case 4:
                RoomHolder roomHolder = (RoomHolder) holder;
                boolean isNewHolder =
                        roomVerData != null;
                // The room index is position - 4. The holder receives the adapter position itself,
                // and the shared listeners subtract 4 again to find the room.
                isNewHolder &= position - 4 < roomVerData.getRoomInfoList().size();
                if (isNewHolder) {
                    roomHolder.bind(onDetailClick, onRoomClick, position, isFooterPosition(position), roomVerData);
                }
                break;
            // Relies on detail and its comment being set; there is no null check in this case.
            case 5:
                ((CommentSummaryHolder) holder).bind(detail.getComment().getTotal(), detail.getComment());
                break;
            case 6:
                // Without samples the row is an EmptyCommentHolder, which needs no binding.
                if (hasSample) {
                    HotelCommentHolder commentHolder = (HotelCommentHolder) holder;
                    ArrayList<Sample> samples = detail.getComment().getSample();
                    String name, content, date, site, siteLabel;
                    float score;
                    // The sample index is the position minus the rows before the first comment: 4
                    // without the extra section, 5 with the header but no room data, and 5 + room
                    // count with rooms. Example: with 2 rooms, position 7 gives sample 0.
                    if (roomVerData == null) {
                        if (!showExtra) {
                            name = samples.get(position - 4).getUsername();
                            content = samples.get(position - 4).getContent();
                            date = samples.get(position - 4).getTime();
                            site = samples.get(position - 4).getSrc();
                            siteLabel = samples.get(position - 4).getSrcImg();
                            score = samples.get(position - 4).getScore();
                        } else {
                            name = samples.get(position - 5).getUsername();
                            content = samples.get(position - 5).getContent();
                            date = samples.get(position - 5).getTime();
                            site = samples.get(position - 5).getSrc();
                            siteLabel = samples.get(position - 5).getSrcImg();
                            score = samples.get(position - 5).getScore();
                        }
                    } else {
                        name = samples.get(position - 5 - roomVerData.getRoomInfoList().size()).getUsername();
                        content = samples.get(position - 5 - roomVerData.getRoomInfoList().size()).getContent();
                        date = samples.get(position - 5 - roomVerData.getRoomInfoList().size()).getTime();
                        site = samples.get(position - 5 - roomVerData.getRoomInfoList().size()).getSrc();
                        siteLabel = samples.get(position - 5 - roomVerData.getRoomInfoList().size()).getSrcImg();
                        score = samples.get(position - 5 - roomVerData.getRoomInfoList().size()).getScore();
                    }
                    // The third argument is true only for the last comment row, the one just above
                    // the footer.
                    commentHolder.bind(name, content, position == getItemCount() - 2, hotelId, date, site, siteLabel, score);
                }
                break;
        }
    }

    /**
     * One listener instance each serves every room row of this adapter.
     */
    public View.OnClickListener onDetailClick = new RoomDetailClickListener(this);

    public View.OnClickListener onRoomClick = new RoomBookClickListener(this);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Null is returned for any viewType outside 0 to 7, which getItemViewType does not
        // produce.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View header = this.inflater.inflate(R.layout.item_hotel_header, parent, false);
                holder = new HotelImagesHolder(context, header, R.drawable.dot_hollow_green, R.drawable.dot_hollow_green);
                break;
            case 1:
                View summary = this.inflater.inflate(R.layout.item_hotel_summary, parent, false);
                holder = new HotelSummaryHolder(context, summary);
                break;
            case 2:
                View map = this.inflater.inflate(R.layout.item_hotel_map, parent, false);
                holder = new HotelMapHolder(map, context, "10705");
                break;
            case 3:
                View info = this.inflater.inflate(R.layout.item_hotel_room_info, parent, false);
                holder = new RoomListHeaderHolder(info);
                break;
            case 4:
                View room = this.inflater.inflate(R.layout.item_hotel_room, parent, false);
                holder = new RoomHolder(room);
                break;
            case 5:
                View latest = this.inflater.inflate(R.layout.item_hotel_comment_latest, parent, false);
                holder = new CommentSummaryHolder(latest);
                break;
            case 6:
                // Case 6 inflates a comment item when samples exist, and otherwise the
                // empty-comments layout for the single placeholder row.
                if (hasSample) {
                    View comment = this.inflater.inflate(R.layout.comment_detail_item, parent, false);
                    holder = new HotelCommentHolder(context, comment);
                } else {
                    View empty = this.inflater.inflate(R.layout.item_hotel_comment_empty, parent, false);
                    holder = new EmptyCommentHolder(empty);
                }
                break;
            case 7:
                View footer = this.inflater.inflate(R.layout.item_hotel_footer, parent, false);
                holder = new HotelFooterHolder(footer);
                break;
        }
        return holder;
    }

}
