/*
 * Holds the state of the order being built across the booking screens and turns it into an
 * OrderDetail and a JSON ticket list. Hotel and traffic products are set first and copied into
 * working lists and backup lists, so replacements can be undone; the sources chosen later must
 * line up with the products by position. removedTicket, the replace methods and the repeat-removal
 * methods edit these lists in place, while create and getTickets read them to build child orders
 * or ticket entries. A countdown, started by start and fed by OrderTimerUpdateEvent through
 * EventBus, tracks how long the order may stay open. A fresh instance comes from get(true), which
 * first drops the old instance's event registration.
 */
package com.brimelia.order;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.busevents.OrderTimerUpdateEvent;
import com.brimelia.common.FormatHelper;
import com.brimelia.config.BrimeliaConfigModel;
import com.brimelia.order.entry.ChildOrder;
import com.brimelia.order.entry.HotelProduct;
import com.brimelia.order.entry.OrderDetail;
import com.brimelia.order.entry.Product;
import com.brimelia.order.entry.TrafficProduct;
import com.brimelia.order.sourceentry.HotelSource;
import com.brimelia.order.sourceentry.Source;
import com.brimelia.pay.Passenger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/*************************************
 * 单例,用于生成orderDetail
 */

public class OrderCreater
{

    /**
     * Current instance, replaced only by get(true); get(false) returns it as is, so it is null
     * until the first get(true).
     */
    private static OrderCreater CREATER;

    private String travelId;
    private int orderBuyType;

    // 存储旅行人引用
    private final List<Passenger> selectedTraveler = new ArrayList<>();
    /**
     * Head count stored by setSelectedTravelerCount; the child-order and ticket code uses
     * selectedTraveler.size() instead, so the two values can differ.
     */
    private int TravelerCount;
    /**
     * setSelectedHotelProduct and seSelectedTrafficProduct OR bits into this field. Nothing in
     * this class clears it, so bits from earlier calls on the same instance stay set until
     * get(true) builds a new one.
     */
    private int productTypeFlags = 0; // 该订单需要的产品类型

    /**
     * Copy of the hotels as first set. replaceHotel leaves it unchanged, so bakToBeforeReplace can
     * restore hotelProducts from it.
     */
    private final List<HotelProduct> bakhotelProducts = new ArrayList<>();
    private final List<HotelProduct> hotelProducts = new ArrayList<>();

    /**
     * Same role for traffic: each inner list is one route segment of one or more legs, and this
     * outer list keeps the segments as first set.
     */
    private final List<List<TrafficProduct>> bakTrafficProducts = new ArrayList<>();
    private final List<List<TrafficProduct>> trafficProducts = new ArrayList<>();

    /**
     * Sources picked for the products, indexed in step with hotelProducts and trafficProducts; for
     * traffic, each inner list pairs leg j of the segment with source j.
     */
    private final List<HotelSource> selectedHotelSource = new ArrayList<HotelSource>();
    private final List<List<Source>> selectedTrafficSource = new ArrayList<List<Source>>();

    private int serviceFee; // 服务费
    private String coupon; // 优惠码
    private String contactName, contactTel, contactEmail, contactAddress; // 联系人信息

    private Context context;

    /** 时间 */
    private int timeToLive;
    /** 是否显示剩余时间 action bar 显示/隐藏 */
    private boolean isRestTimeShow = true;
    /**
     * Set when the countdown reaches zero in onEventMainThread; cleared by start and reSet.
     */
    private boolean isTimeOut = false;
    /**
     * Set by start and cleared only by reSet, so it stays true after a timeout.
     */
    private boolean restTimeRunning;

    private OnOrderCreateRestTimeUpateListener onOrderCreateRestTimeUpate;

    /** 开始计时 */
    public interface StartRestTimeListener
    {
        void onStart();
    }

    public interface OnOrderCreateRestTimeUpateListener
    {
        /** 计时中 */
        void onUpate();
        /** 计时停止 */
        void onRestTimeStop();
    }

    public boolean isTimeOut()
    {
        return isTimeOut;
    }

    public void setStartRestTimeListener(StartRestTimeListener startRestTimeListener)
    {
        this.startRestTimeListener = startRestTimeListener;
    }

    private StartRestTimeListener startRestTimeListener;

    public boolean isRestTimeShow()
    {
        return isRestTimeShow;
    }

    public void setRestTimeShow(boolean isRestTimeShow)
    {
        this.isRestTimeShow = isRestTimeShow;
    }

    /**
     * These getters return the live internal lists, so a caller that edits them changes the order
     * being built.
     */
    public List<HotelProduct> getSelectedHotelProduct()
    {
        return hotelProducts;
    }

    public List<List<TrafficProduct>> getSelectedTrafficProduct()
    {
        return trafficProducts;
    }

    public List<HotelSource> getSelectedHotelSource()
    {
        return selectedHotelSource;
    }

    public List<List<Source>> getSelectedTrafficSource()
    {
        return selectedTrafficSource;
    }

    public String getTravelId()
    {
        return travelId;
    }

    public int getOrderBuyType()
    {
        return orderBuyType;
    }

    public List<Passenger> getSelectedTraveler()
    {
        return selectedTraveler;
    }

    public int getTravelerCount()
    {
        return TravelerCount;
    }

    /***
     * 设置计时监听
     * @param onOrderCreateRestTimeUpate
     * @param context
     */
    public void setOnOrderCreateRestTimeUpate(OnOrderCreateRestTimeUpateListener onOrderCreateRestTimeUpate, Context context)
    {
        this.onOrderCreateRestTimeUpate = onOrderCreateRestTimeUpate;
        this.context = context;
    }

    /**
     * 设置时间
     *
     * @param timeToLiv
     */
    public void setTimeToLive(int timeToLiv)
    {
        this.timeToLive = timeToLiv;
    }

    /**
     * 设置订单参数
     *
     * @param travelId
     * @param orderBuyType 为1时按已选票源生成子订单
     */
    public void setOrderSummary(String travelId, int orderBuyType)
    {
        this.travelId = travelId;
        this.orderBuyType = orderBuyType;
    }

    public int getProduceTypeFlags()
    {
        return productTypeFlags;
    }

    /**
     * 设置旅行者列表
     *
     * @param traveler
     */
    public void setSelectedTraveler(List<Passenger> traveler)
    {
        // Copies the passengers into the owned list. A null argument throws from addAll after the
        // old list has already been cleared.
        selectedTraveler.clear();
        selectedTraveler.addAll(traveler);
    }

    public void setSelectedTravelerCount(int peopleSum)
    {
        this.TravelerCount = peopleSum;
    }

    /**
     * 设置已选产品, 保留其中的酒店
     *
     * @param selectedProduct 已选产品
     */
    public void setSelectedHotelProduct(List<Product> selectedProduct)
    {
        // Sources are cleared along with the products, so no selection made for the previous
        // products survives. A null argument leaves all three lists empty.
        selectedHotelSource.clear();
        hotelProducts.clear();
        bakhotelProducts.clear();

        if (selectedProduct == null)
            return;

        for (Product p : selectedProduct)
        {
            // Every product contributes its flag, not only hotels; non-hotel products add their
            // bit here but are otherwise ignored.
            productTypeFlags |= p.getProductTypeFlag();
            if (p instanceof HotelProduct)
            {
                hotelProducts.add((HotelProduct) p);
                bakhotelProducts.add((HotelProduct) p);
            }

        }
    }

    /** 替换交通恢复 */
    public void bakToBeforeReplace()
    {
        // Restores both working lists from the backups taken when the products were set; sources
        // chosen in the meantime are left untouched.
        trafficProducts.clear();
        trafficProducts.addAll(bakTrafficProducts);
        hotelProducts.clear();
        hotelProducts.addAll(bakhotelProducts);
    }

    /**
     * 设置已选所有交通
     *
     * @param selectedProduct 分段交通 - 数组
     */
    public void seSelectedTrafficProduct(List<List<TrafficProduct>> selectedProduct)
    {
        // Resets the working list, the backup and the chosen sources; a null argument leaves all
        // of them empty.
        trafficProducts.clear();
        bakTrafficProducts.clear();
        selectedTrafficSource.clear();
        if (selectedProduct == null)
            return;
        for (List<TrafficProduct> list : selectedProduct)
        {
            for (TrafficProduct p : list)
            {
                productTypeFlags |= p.getProductTypeFlag();
            }
            // Both lists hold the same inner list objects. replaceTraffic swaps a whole slot
            // instead of editing an inner list, which keeps the backup intact.
            bakTrafficProducts.add(list);
            trafficProducts.add(list);
        }
    }

    /**
     * 删除的 机票
     */
    private List<List<Source>> removeTrafficSourcelist;
    /**
     * 删除的 床
     */
    private List<HotelSource> removeHotelSourcelist;

    public List<List<Source>> getRemoveTrafficSourcelist()
    {
        return removeTrafficSourcelist;
    }

    public List<HotelSource> getRemoveHotelSourcelist()
    {
        return removeHotelSourcelist;
    }

    /**
     * 替换交通卡片
     *
     * @param index
     *          雷同交通索引
     * @param traffic
     *          替换的交通
     */
    public void replaceTraffic(int index, List<TrafficProduct> traffic)
    {
        if ((traffic == null) || traffic.isEmpty())
        {
            throw new IllegalArgumentException("新交通方案不能为空");
        }

        // The old segment's first leg supplies the route index and time windows copied onto every
        // new leg. An index outside trafficProducts throws IndexOutOfBoundsException before any
        // leg is changed.
        TrafficProduct old = trafficProducts.get(index).get(0);

        for (int i = 0; i < traffic.size(); i++)
        {
            TrafficProduct p = traffic.get(i);
            p.setReplaced(true);
            p.setRouteIndex(old.getRouteIndex());
            // Legs are renumbered from 0 in their new order: replacing with two legs gives sub
            // indexes 0 and 1, both under the old route index.
            p.setSubIndex(i);

            p.setRangeArriveDate(old.getRangeArriveDate());
            p.setDeptTimeRange(old.getDeptTimeRange());

        }
        // Only the working list changes; bakTrafficProducts and selectedTrafficSource keep their
        // old entries.
        trafficProducts.set(index, traffic);
    }

    /**
     * 替换 酒店
     *
     * @param index 雷同酒店索引
     * @param product 替换的酒店
     */
    public void replaceHotel(int index, HotelProduct product)
    {
        if (product == null)
            throw new IllegalArgumentException("新酒店方案不能为空");
        // Takes the old hotel's route index and resets the sub index to 0; the backup list and the
        // hotel's source stay as they were.
        HotelProduct oldP = hotelProducts.get(index);
        product.setRouteIndex(oldP.getRouteIndex());
        product.setSubIndex(0);
        hotelProducts.set(index, product);
    }

    /**
     * 购票时删除的购票
     *
     * @param items
     *          -- 所选的序列号
     */
    public void removedTicket(List<Integer> items)
    {
        // Creates the two result lists on first use and reuses the same list objects afterwards,
        // so references obtained earlier from the getters see the new contents.
        if (removeHotelSourcelist == null)
        {
            removeHotelSourcelist = new ArrayList<>();
        }
        if (removeTrafficSourcelist == null)
        {
            removeTrafficSourcelist = new ArrayList<>();
        }

        List<HotelProduct> removeHotelProductlist = new ArrayList<>();
        List<List<TrafficProduct>> removeTrafficProductlist = new ArrayList<>();

        removeTrafficSourcelist.clear();
        removeHotelSourcelist.clear();
        removeHotelProductlist.clear();
        removeTrafficProductlist.clear();

        // Each index counts hotels first, then traffic: with 2 hotel sources, index 1 is hotel 1
        // and index 3 is traffic segment 1 (3 - 2). Every lookup uses the sizes from before any
        // removal, because removal happens only after the loop.
        for (int index : items)
        {
            // 酒店
            if (index < selectedHotelSource.size())
            {
                HotelSource hotelSource = selectedHotelSource.get(index);
                HotelProduct product = hotelProducts.get(index);
                removeHotelProductlist.add(product);
                removeHotelSourcelist.add(hotelSource);
                // 交通
            } else
            {
                index = index - selectedHotelSource.size();
                List<Source> source = selectedTrafficSource.get(index);
                List<TrafficProduct> product = trafficProducts.get(index);
                removeTrafficProductlist.add(product);
                removeTrafficSourcelist.add(source);

            }
        }
        // removeAll compares by equals and drops every equal element, not just the one at the
        // chosen index.
        selectedHotelSource.removeAll(removeHotelSourcelist);
        selectedTrafficSource.removeAll(removeTrafficSourcelist);
        hotelProducts.removeAll(removeHotelProductlist);
        trafficProducts.removeAll(removeTrafficProductlist);

    }

    /**
     * 设置已选所有酒店
     *
     * @param hotelSources
     *          -- 所选的所有酒店 -- 来自售票处
     */
    public boolean setSelectedHotelSource(List<HotelSource> hotelSources)
    {
        // Accepts the list only when it has one source per hotel product, which getTickets and
        // createChildWithSourceOrders rely on when they index both lists by the same position.
        // Otherwise it returns false and keeps the previous selection.
        if ((hotelSources == null) || (hotelSources.size() != hotelProducts.size()))
        {
            return false;
        }
        selectedHotelSource.clear();
        selectedHotelSource.addAll(hotelSources);

        return true;
    }

    /**
     * 去除重复项
     *
     * @param repeatHotelSources
     */
    public void removedRepeatHotelSource(List<HotelSource> repeatHotelSources)
    {
        // Only the source list shrinks here; hotelProducts keeps all its entries.
        if (repeatHotelSources != null)
            selectedHotelSource.removeAll(repeatHotelSources);
    }

    /**
     * 去除重复项
     *
     * @param repeatSources
     */
    public void removedRepeatTrafficSource(List<Source> repeatSources)
    {
        if (repeatSources != null)
            selectedTrafficSource.removeAll(repeatSources);
    }

    /**
     * 设置已选所有交通
     *
     * @param sources
     *          -- 所选的所有交通 -- 来自售票处
     */
    public boolean setSelectedTrafficSource(List<List<Source>> sources)
    {
        // Same rule as for hotels: one source list per traffic segment, or false with nothing
        // changed.
        if ((sources == null) || (sources.size() != trafficProducts.size()))
        {
            return false;
        }
        selectedTrafficSource.clear();
        selectedTrafficSource.addAll(sources);
        return true;
    }

    /**
     * 设置优惠码
     *
     * @param couponCode
     */
    public void setCoupon(String couponCode)
    {
        this.coupon = couponCode;
    }

    /**
     * 设置服务费
     *
     * @param serviceFee
     */
    public void setServiceFee(int serviceFee)
    {
        this.serviceFee = serviceFee;
    }

    /**
     * 开始倒计时
     */
    public void start()
    {
        // Each call reloads the full timeout from config, so calling start again restarts the
        // countdown from the top.
        timeToLive = (int) BrimeliaConfigModel.get().getData().getTimeoutOrder();
        isTimeOut = false;
        OrderTimer.get().start();

        restTimeRunning = true;

        // Registering routes OrderTimerUpdateEvent to onEventMainThread; the check keeps repeated
        // start calls from registering a second time.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    public boolean isStart()
    {
        return restTimeRunning;
    }

    /**
     * 结束 !!!
     */
    public void reSet()
    {
        // Unregisters, reloads the timeout from config and clears the running and timed-out flags;
        // the update listener stays set.
        release();
        timeToLive = (int) BrimeliaConfigModel.get().getData().getTimeoutOrder();
        restTimeStateInit();
    }

    /** 释放 */
    private void release()
    {
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    /** 初始化 */
    private void restTimeStateInit()
    {
        restTimeRunning = false;
        isTimeOut = false;
    }

    private OrderCreater()
    {
    }

    public int getTimeToLive()
    {
        return timeToLive;
    }

    public void onEventMainThread(OrderTimerUpdateEvent timerUpdateEvent)
    {
        // Counts down by the seconds in each event. With 5 left and events of 3 seconds, the first
        // event leaves 2 and the second gives -1, which is clamped to 0.
        timeToLive = timeToLive - timerUpdateEvent.getSec();

        timeToLive = timeToLive >= 0 ? timeToLive : 0;

        if (onOrderCreateRestTimeUpate != null)
            onOrderCreateRestTimeUpate.onUpate();

        // At zero the instance unregisters, so no further events arrive, and marks the timeout
        // before telling the listener to stop; onUpate has already run for this tick.
        if (timeToLive == 0)
        {
            release();
            isTimeOut = true;
            if (onOrderCreateRestTimeUpate != null)
                onOrderCreateRestTimeUpate.onRestTimeStop();
        }
    }

    /**
     * 创建订单 : 拼装数据
     *
     * @return
     */
    public OrderDetail create()
    {
        OrderDetail detail = new OrderDetail();
        detail.setTravelId(travelId);
        // The buy type and the service fee are sent as strings.
        detail.setType(String.valueOf(orderBuyType));
        detail.setTraveles(selectedTraveler);
        List<ChildOrder> childOrders;
        // Type 1 builds child orders from the chosen sources; any other value prices the order
        // from the products alone.
        if (orderBuyType == 1)
        {
            childOrders = createChildWithSourceOrders();
        } else
        {
            childOrders = createChildWithoutSource();
        }
        detail.setChildOrders(childOrders);
        detail.setContactName(contactName);
        detail.setContactEmail(contactEmail);
        detail.setContactTel(contactTel);
        detail.setContactAddress(contactAddress);
        detail.setCoupon(coupon);
        detail.setServicefee(String.valueOf(serviceFee));
        return detail;
    }

    public String getContactName()
    {
        return contactName;
    }

    public void setContactName(String contactName)
    {
        this.contactName = contactName;
    }

    public String getContactTel()
    {
        return contactTel;
    }

    public void setContactTel(String contactTel)
    {
        this.contactTel = contactTel;
    }

    public String getContactEmail()
    {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail)
    {
        this.contactEmail = contactEmail;
    }

    public void setContactAddress(String contactAddress)
    {
        this.contactAddress = contactAddress;
    }

    public String getContactAddress()
    {
        return contactAddress;
    }

    /**
     * 已选票源的 JSON 数组
     */
    public String getTickets()
    {
        String json;
        // With no source of either kind chosen, the result is an empty JSON array.
        if (selectedHotelSource.size() == 0 && selectedTrafficSource.size() == 0)
        {
            json = "[]";
        } else
        {
            JSONArray tickets = new JSONArray();
            int i;
            Source source;
            HotelProduct hotel;
            // Walks hotels by position and takes the source at the same index, so
            // selectedHotelSource needs an entry for each hotel product.
            for (i = 0; i < hotelProducts.size(); i++)
            {
                hotel = hotelProducts.get(i);
                source = selectedHotelSource.get(i);

                // Null sources and sources with status 1 get no entry, matching the skip in
                // createChildWithSourceOrders.
                if (source != null && source.getStatus() != 1)
                {
                    JSONObject t = new JSONObject();
                    tickets.add(t);
                    t.put("mode", hotel.getMode());
                    // price is the source's unit price, not multiplied by the count; for hotels,
                    // the source's own total price goes into total_price.
                    t.put("price", source.getPrice());
                    t.put("num", hotel.getRoomCount());
                    t.put("night", hotel.getNight());
                    t.put("total_price", ((HotelSource) source).getTotalPrice());
                }
            }
            TrafficProduct product;
            List<TrafficProduct> list;
            List<Source> sourceList;
            int travelerNum = selectedTraveler.size();
            for (i = 0; i < trafficProducts.size(); i++)
            {
                list = trafficProducts.get(i);
                sourceList = selectedTrafficSource.get(i);
                // A segment with no chosen sources is skipped whole. Otherwise leg j reads source
                // j, so each source list needs at least as many entries as its segment has legs.
                if (sourceList == null || sourceList.isEmpty())
                    continue;
                for (int j = 0; j < list.size(); j++)
                {
                    product = list.get(j);
                    source = sourceList.get(j);
                    // For traffic, status is read from the source, as in
                    // createChildWithSourceOrders. Each leg's quantity is
                    // the number of selected travelers.
                    if (source != null && source.getStatus() != 1)
                    {
                        JSONObject t = new JSONObject();
                        tickets.add(t);
                        t.put("mode", product.getMode());
                        t.put("price", source.getPrice());
                        t.put("num", travelerNum);
                    }
                }
            }
            json = tickets.toJSONString();
        }
        return json;
    }

    /**
     * 创建子订单
     *
     * @return 无票信息
     */
    private List<ChildOrder> createChildWithoutSource()
    {

        // Without sources, prices come from the products, and each hotel child order counts every
        // selected traveler.
        int travelerNum = selectedTraveler.size();
        List<ChildOrder> childOrders = new ArrayList<ChildOrder>();
        // 酒店
        HotelProduct hotel;
        TrafficProduct product;
        int i, price;
        for (i = 0; i < hotelProducts.size(); i++)
        {
            ChildOrder order = new ChildOrder();

            hotel = hotelProducts.get(i);
            order.setProduct(hotel);
            order.setNum(travelerNum);
            // Example: 3 travelers and a hotel cost that converts to 200 give num 3 and price 600;
            // FormatHelper.safeFormatIntenger is given 0 as its fallback.
            price = travelerNum * FormatHelper.safeFormatIntenger(hotel.getCost(), 0);
            order.setPrice(String.valueOf(price));
            childOrders.add(order);
        }

        List<TrafficProduct> list;
        // 交通
        for (i = 0; i < trafficProducts.size(); i++)
        {
            ChildOrder order = new ChildOrder();

            list = trafficProducts.get(i);
            // One child order per traffic segment, built from its first leg only, using that leg's
            // adult count and total price.
            product = list.get(0);

            order.setProduct(product);
            order.setNum(product.getAdultNum());
            price = product.getTotalPrice();
            order.setPrice(String.valueOf(price));

            childOrders.add(order);
        }
        return childOrders;
    }

    /**
     * 创建子订单
     *
     * @return 带票信息
     */
    private List<ChildOrder> createChildWithSourceOrders()
    {
        List<ChildOrder> childOrders = new ArrayList<ChildOrder>();

        int travelerNum = selectedTraveler.size();
        // Returns an empty list when no source of either kind is chosen, so create then sends no
        // child orders.
        if (selectedHotelSource.size() == 0 && selectedTrafficSource.size() == 0)
        {
            return childOrders;
        }

        // 酒店
        HotelProduct hotel;
        Source source; // 酒店类
        for (int i = 0; i < hotelProducts.size(); i++)
        {
            ChildOrder order = new ChildOrder();

            hotel = hotelProducts.get(i);
            source = selectedHotelSource.get(i);

            // Null sources and sources with status 1 are left out of the order.
            if ((source == null) || (source.getStatus() == 1))
                continue;

            order.setDetail(hotel.getTag());
            order.setProduct(hotel);
            order.setSource(source);

            // Hotels count rooms, not travelers: 2 rooms at a source price of 350 give num 2 and
            // price 700.
            int num = hotel.getRoomCount();
            order.setNum(num);

            int price = num * FormatHelper.safeFormatIntenger(source.getPrice(), 0);
            order.setPrice(String.valueOf(price));
            // Set to 1 when the product reports isReplaced. replaceTraffic sets that on every new
            // leg; replaceHotel does not set it.
            order.setReplace(hotel.isReplaced() ? 1 : 0);
            childOrders.add(order);
        }

        // 交通
        TrafficProduct product;
        List<TrafficProduct> list;
        Source sourc; // 交通类
        List<Source> sourceList;
        for (int i = 0; i < trafficProducts.size(); i++)
        {
            list = trafficProducts.get(i);
            sourceList = selectedTrafficSource.get(i);
            // Segments with no source list are skipped; each remaining leg becomes its own child
            // order.
            if (sourceList == null || sourceList.isEmpty())
                continue;

            for (int j = 0; j < list.size(); j++)
            {
                ChildOrder order = new ChildOrder();

                product = list.get(j);
                sourc = sourceList.get(j);

                order.setProduct(product);

                // The check comes after setProduct, but a skipped order is never added to the
                // list.
                if ((sourc == null) || (sourc.getStatus() == 1))
                    continue;

                order.setDetail(product.getTag());
                order.setSource(sourc);// 存储返回的 source 数据

                order.setNum(travelerNum);

                // Traffic legs charge every selected traveler: 3 travelers at a price of 120 give
                // 360.
                int price = travelerNum * FormatHelper.safeFormatIntenger(sourc.getPrice(), 0);
                order.setPrice(String.valueOf(price));
                order.setReplace(product.isReplaced() ? 1 : 0);
                childOrders.add(order);
            }

        }
        return childOrders;
    }

    public static final OrderCreater get(boolean need)
    {
        // get(false) only reads the current instance and may return null; get(true) always starts
        // a new order.
        if (!need)
            return CREATER;
        if (CREATER != null)
        {
            // The old instance is unregistered from EventBus, so its countdown stops receiving
            // timer events once it is replaced.
            CREATER.release();
        }
        CREATER = new OrderCreater();
        // the new order's manager, which the price check queries read the order id from
        OrderManager.getInstance(true);
        return CREATER;
    }
}
