/*
 * Runs ticket verification for a batch of itineraries, each itinerary a list of legs, and maps
 * flat list positions back onto them. createQuery wraps each itinerary in a TickCheckQuery, and
 * each query takes up groupSize() consecutive positions, read in blocks of four. In a multi-leg
 * query the first block maps to no leg, and block k (k ≥ 1) maps to leg k-1. create stores the new
 * task in the static TASK, so the static helpers read the most recently created task and return
 * fixed defaults before create is first called.
 */
package telvalix.task.multi.ticket;

import com.brimelia.R;
import com.brimelia.examine.ReplacePlan;
import com.brimelia.verification.entity.BusVerificationInfo;
import com.brimelia.verification.entity.FlightVerificationInfo;
import com.brimelia.verification.entity.TrafficBigTicketInfo;
import com.brimelia.verification.entity.TrafficVerificationData;
import com.brimelia.verification.entity.TrafficVerificationQuery;
import com.brimelia.verification.entity.TrainVerificationInfo;

import java.util.ArrayList;
import java.util.List;

import telvalix.task.multi.MultiTask;
import telvalix.task.multi.MultiTaskQuery;

public class TicketCheckTask extends
        MultiTask<List<TrafficVerificationQuery>, List<TrafficVerificationData>> {

    /**
     * Last task built by create, replaced on every call and read by the static helpers; null until
     * create runs.
     */
    private static TicketCheckTask TASK;

    /**
     * Private, so instances come only from create, which also publishes them to TASK.
     */
    private TicketCheckTask(List<List<TrafficVerificationQuery>> params) {
        super(params);

    }

    @Override
    protected MultiTaskQuery<List<TrafficVerificationQuery>, List<TrafficVerificationData>> createQuery(
            List<TrafficVerificationQuery> param) {

        // One query per itinerary, with the legs list passed unchanged as its parameter.
        return new TickCheckQuery(param);
    }

    /**
     * 中转列表中的中转子项，3种情况：
     * 1、直达车 ：
     * 2、中转下车子项
     * 3、中转无脑车子项
     */
    public static boolean isNeedNullLayout(int groupPosition, int groupType) {
        // Stays false when TASK is null and for any groupType other than 4 or 5.
        boolean b = false;
        if (null != TASK) {
            TickCheckQuery tickCheckQuery = TASK.getTickCheckQuery(groupPosition);
            TrafficVerificationQuery childTickQuery = TASK.getChildTickQuery(groupPosition);
            List<ReplacePlan> replacePlans = tickCheckQuery.getReplacePlans();
            //判断是子项目
            if (4 == groupType) {
                if (tickCheckQuery.isTicketCheckError() && replacePlans != null && tickCheckQuery.replaceIsSuccess()
                        && !tickCheckQuery.isCheckSuccess()) {

                    //无脑车
                    b = false;
                } else if (tickCheckQuery.isTicketCheckError() && replacePlans != null && !tickCheckQuery.replaceIsSuccess()
                        && replacePlans.size() == 0) {

                    // 下车车子项
                    b = false;
                } else {
                    b = true;
                }
            } else if (5 == groupType) {
                // For type 5 the result is true unless this leg is the query's last child: with 3
                // children, positions 0 and 1 give true and position 2 gives false.
                if (childTickQuery.getPosInTicketAry() + 1 != tickCheckQuery.getChildQueryCount()) {
                    b = true;
                }
            }
        }

        return b;
    }

    /**
     * Sums groupSize() over all queries, giving the total number of flat positions that the lookup
     * methods below accept.
     */
    public int getGroupCount() {
        int ret = 0;
        List<MultiTaskQuery<List<TrafficVerificationQuery>, List<TrafficVerificationData>>> querys = getQuerys();
        for (int i = 0; i < querys.size(); i++) {
            TickCheckQuery q = (TickCheckQuery) querys.get(i);
            ret += q.groupSize();
        }

        return ret;
    }

    public static boolean isDirect(int groupPosition) {
        if (null != TASK) {
            TickCheckQuery tickCheckQuery = TASK.getTickCheckQuery(groupPosition);
            if (tickCheckQuery != null) {
                // An itinerary with zero or one leg counts as direct.
                return tickCheckQuery.getParam().size() <= 1 ? true : false;

            }
        }
        // Also reached when the position is past the last query, where getTickCheckQuery returns
        // null.
        return true;//默认直达车防治崩溃
    }

    public static boolean isSmallTicket(int groupPosition) {
        boolean b = true;
        if (null != TASK) {
            int[] indexAry = TASK.getIndex(groupPosition);
            // True when the position lies in a later block of its query than the first. An
            // out-of-range position leaves getIndex all zeros and so gives false; with no TASK the
            // result is true.
            b = indexAry[1] == 0 ? false : true;
        }
        return b;
    }

    /**
     * 拼装bigTicketInfo
     *
     * @param groupPosition
     * @return
     */
    public TrafficBigTicketInfo getBigTicketInfo(int groupPosition) {
        // Builds the summary for a whole itinerary, meaning its endpoints, icon, total price and
        // per-leg company, code and mode. It reads param.get(1) below, so the query must have at
        // least two legs.
        TickCheckQuery tickCheckQuery = getTickCheckQuery(groupPosition);
        List<TrafficVerificationData> result = tickCheckQuery.getResult();
        TrafficBigTicketInfo trafficBigTicketInfo = new TrafficBigTicketInfo();
        List<String> companyAry = new ArrayList<>();//航空公司列表
        List<String> codeAry = new ArrayList<>();// 车次列表
        List<TrafficVerificationQuery> param = tickCheckQuery.getParam();
        List<String> modes = new ArrayList<>();
        //初始化出发地，目的地，出发日期，出发时间
        for (int i = 0; i < param.size(); i++) {
            TrafficVerificationQuery trafficQuery = param.get(i);
            companyAry.add(trafficQuery.getCom());
            codeAry.add(trafficQuery.getCode());
            String stime = trafficQuery.getStime();
            String etime = trafficQuery.getEtime();
            // Times are split on "_" and expected as date_time, so element 0 is the date and
            // element 1 the time.
            String[] stimes = stime.split("_");
            String[] etimes = etime.split("_");
            // Replaces "|" with "_" so that either separator splits the city route; the first
            // element is the origin and the last is the destination.
            String[] from_to_citynames = trafficQuery.getFrom_to_cityname().replaceAll("\\|", "_").split("_");
            modes.add(trafficQuery.getMode());
            // Legs whose route or times lack two parts still add company, code and mode, but set
            // no endpoint.
            if (from_to_citynames.length > 1 && stimes.length > 1 && etimes.length > 1) {
                if (i == 0) {
                    trafficBigTicketInfo.setDeptcity(from_to_citynames[0]);
                    trafficBigTicketInfo.setDeptdate(stimes[0]);
                    trafficBigTicketInfo.setDepttime(stimes[1]);
                } else if (i == param.size() - 1) {
                    trafficBigTicketInfo.setDestcity(from_to_citynames[from_to_citynames.length - 1]);
                    trafficBigTicketInfo.setDestdate(etimes[0]);
                    trafficBigTicketInfo.setDesttime(etimes[1]);
                }
            }
        }
        TrafficVerificationQuery firstTrafficVerificationQuery = param.get(0);
        TrafficVerificationQuery secondTrafficVerificationQuery = param.get(1);

        // The first leg's mode is matched by suffix and the second's exactly. Modes cannot end in
        // two different words, so at most one branch sets the icon, and an unmatched pair leaves
        // it unset.
        if (firstTrafficVerificationQuery.getMode().endsWith("flight") && secondTrafficVerificationQuery.getMode().equals("train")) {
            trafficBigTicketInfo.setIconResId(R.drawable.flight_to_train_icon);
        }
        if (firstTrafficVerificationQuery.getMode().endsWith("flight") && secondTrafficVerificationQuery.getMode().equals("bus")) {
            trafficBigTicketInfo.setIconResId(R.drawable.list_flight_to_bus_icon);
        }

        if (firstTrafficVerificationQuery.getMode().endsWith("train") && secondTrafficVerificationQuery.getMode().equals("flight")) {
            trafficBigTicketInfo.setIconResId(R.drawable.list_train_to_flight_icon);
        }
        if (firstTrafficVerificationQuery.getMode().endsWith("train") && secondTrafficVerificationQuery.getMode().equals("bus")) {
            trafficBigTicketInfo.setIconResId(R.drawable.list_train_to_bus_icon);
        }
        if (firstTrafficVerificationQuery.getMode().endsWith("bus") && secondTrafficVerificationQuery.getMode().equals("train")) {
            trafficBigTicketInfo.setIconResId(R.drawable.list_bus_to_train_icon);
        }
        if (firstTrafficVerificationQuery.getMode().endsWith("bus") && secondTrafficVerificationQuery.getMode().equals("flight")) {
            trafficBigTicketInfo.setIconResId(R.drawable.list_bus_to_flight_icon);
        }
        if (firstTrafficVerificationQuery.getMode().endsWith("flight") && secondTrafficVerificationQuery.getMode().equals("flight")) {
            trafficBigTicketInfo.setIconResId(R.drawable.plane_deep_icon_84x84);
        }
        if (firstTrafficVerificationQuery.getMode().endsWith("train") && secondTrafficVerificationQuery.getMode().equals("train")) {
            trafficBigTicketInfo.setIconResId(R.drawable.train_deep_icon_84x84);
        }
        if (firstTrafficVerificationQuery.getMode().endsWith("bus") && secondTrafficVerificationQuery.getMode().equals("bus")) {
            trafficBigTicketInfo.setIconResId(R.drawable.bus_deep_icon_84x84);
        }

        int price = 0;
        boolean VerificationOK = true;
        //验证结果有误
        if (null != result) {
            for (TrafficVerificationData trafficVerificationData : result) {
                if (trafficVerificationData == null || trafficVerificationData.getStatus().equals("1")) {
                    VerificationOK = false;
                    break;
                }

            }
        }

        if (result != null && VerificationOK) {
            for (int i = 0; i < result.size(); i++) {
                TrafficVerificationData trafficVerificationData = result.get(i);
                // getIndex selects which option in the type's list was chosen; its price is added.
                // For example, a flight option priced 500 and a train option priced 200 give 700.
                int index = trafficVerificationData.getIndex();
                String type = trafficVerificationData.getType();
                // Types other than flight, train or bus add nothing to the price.
                switch (type) {
                    case "flight":
                        List<FlightVerificationInfo> flightverificationinfolist = trafficVerificationData.getFlightverificationinfolist();
                        FlightVerificationInfo flightVerificationInfo = flightverificationinfolist.get(index);
                        price += flightVerificationInfo.getPrice();
                        break;
                    case "train":
                        List<TrainVerificationInfo> trainverificationinfolist = trafficVerificationData.getTrainverificationinfolist();
                        TrainVerificationInfo trainVerificationInfo = trainverificationinfolist.get(index);
                        price += trainVerificationInfo.getPrice();
                        break;
                    case "bus":
                        List<BusVerificationInfo> busverificationlist = trafficVerificationData.getBusverificationlist();
                        BusVerificationInfo busVerificationInfo = busverificationlist.get(index);
                        price += busVerificationInfo.getPrice();
                        break;
                }
            }
        }
        trafficBigTicketInfo.setPrice(price);
        trafficBigTicketInfo.setCompanyAry(companyAry);
        trafficBigTicketInfo.setModes(modes);
        trafficBigTicketInfo.setCodeAry(codeAry);
        return trafficBigTicketInfo;
    }

    public TickCheckQuery getTickCheckQuery(int position) {

        // Works in blocks of four. With groupSizes 4 and 12, query 0 owns block 0 and query 1 owns
        // blocks 1–3, so position 9 (block 2) returns query 1. Past the end it returns null.
        int i = position / 4;// 每个组有4个孩子
        int offset = 0;
        for (MultiTaskQuery<List<TrafficVerificationQuery>, List<TrafficVerificationData>> query : getQuerys()) {
            TickCheckQuery q = (TickCheckQuery) query;
            int _count = q.groupSize() / 4;
            offset += _count;
            if (i < offset) {
                return q;
            }
        }
        return null;
    }

    public int[] getIndex(int position) {
        // Element 0 is the query index, element 1 the block inside that query, and element 2 the
        // position modulo 4. If no query contains the position, all three stay 0.
        int[] index = new int[3];
        int offset = 0;
        for (int i = 0; i < getQuerys().size(); i++) {
            TickCheckQuery tickCheckQuery = (TickCheckQuery) getQuerys().get(i);
            if (position >= offset && position < offset + tickCheckQuery.groupSize()) {
                index[0] = i;
                index[1] = (position - offset) / 4;
                index[2] = position % 4;
                break;
            } else {
                offset += tickCheckQuery.groupSize();
            }
        }
        return index;
    }

    /**
     * 获取子项验证data
     * 多段票时index减1
     *
     * @param position
     * @return
     */
    public TrafficVerificationData getChildTickCheckData(int position) {
        // Returns null when the owning query has no result, when the position is in the first
        // block of a multi-leg query, or when no query owns the position.
        TrafficVerificationData data = null;
        int offset = 0;
        int i = position / 4;// 每组占4个位置
        for (MultiTaskQuery<List<TrafficVerificationQuery>, List<TrafficVerificationData>> query : getQuerys()) {
            TickCheckQuery q = (TickCheckQuery) query;
            // Skips whole queries whose block range ends before block i, so offset ends up as the
            // first block of the owning query.
            if (i >= offset + q.groupSize() / 4) {
                offset += q.groupSize() / 4;
                continue;
            } else {
                if (q.getResult() != null) {
                    int size = q.getResult().size();
                    // A single-leg result maps every block to entry 0.
                    if (size == 1) {
                        if (null != q.getResult().get(0)) {
                            q.getResult().get(0).setIdx_in_bigticket(0);
                        }
                        data = q.getResult().get(0);
                    } else {
                        // In a multi-leg query, block 0 has no leg, so relative block 2 reads
                        // result entry 1. The entry is also tagged with that index through
                        // setIdx_in_bigticket.
                        if (i - offset - 1 >= 0) {
                            q.getResult().get(i - offset - 1).setIdx_in_bigticket(i - offset - 1);
                            data = q.getResult().get(i - offset - 1);
                        }
                    }
                }
            }

            // Only the first query that is not skipped is examined.
            break;
        }
        return data;

    }

    /**
     * 获取子项验证query
     *
     * @param position
     * @return
     */

    public TrafficVerificationQuery getChildTickQuery(int position) {
        // Same block mapping as getChildTickCheckData, but over the legs passed in rather than the
        // results, and with no index tagging.
        TrafficVerificationQuery q = null;
        int offset = 0;
        int i = position / 4;// 每组占4个位置
        for (MultiTaskQuery<List<TrafficVerificationQuery>, List<TrafficVerificationData>> query : getQuerys()) {
            TickCheckQuery q2 = (TickCheckQuery) query;
            // A query whose param is null is passed over like one that doesn't contain block i, so
            // its blocks still count toward the offset.
            if (i < offset + q2.groupSize() / 4 && q2.getParam() != null) {
                int size = q2.getParam().size();
                if (size == 1) {
                    q = q2.getParam().get(0);
                } else {
                    if (i - offset - 1 >= 0) {
                        q = q2.getParam().get(i - offset - 1);
                    }
                }
                break;
            }
            offset += q2.groupSize() / 4;
        }
        return q;
    }

    /**
     * Each call replaces TASK, so later static lookups read only the newest task.
     */
    public static final TicketCheckTask create(
            List<List<TrafficVerificationQuery>> params) {
        TicketCheckTask task = new TicketCheckTask(params);
        TASK = task;
        return task;
    }

    public static TicketCheckTask get() {
        // Null until create has been called.
        return TASK;
    }
}
