/*
 * Static builders that assemble request beans for the in-city trip API. Each builder creates a new
 * request object, sets the caller's arguments plus fixed defaults such as page 0 or needFilter 1,
 * and returns it unsent; nothing is cached. Every builder except buildImageRequest,
 * buildPoiDateRequest and the two converters reads tid and utime from TripHolder.session, so it
 * needs a non-null session and captures the utime current at build time. toPoiDay and
 * dayView2PoiDayId turn Day and DayView models into PoiDay payloads for the day requests.
 */
package com.brimelia.incity.util;

import com.brimelia.global.Day;
import com.brimelia.global.DayView;
import com.brimelia.global.InCityPreference;
import com.brimelia.incity.bean.reqbean.HotelFilter;
import com.brimelia.incity.bean.reqbean.InCityAction;
import com.brimelia.incity.bean.reqbean.InCityFilter;
import com.brimelia.incity.bean.reqbean.ReqG008;
import com.brimelia.incity.bean.reqbean.ReqH001;
import com.brimelia.incity.bean.reqbean.ReqP002;
import com.brimelia.incity.bean.reqbean.ReqS003;
import com.brimelia.incity.bean.reqbean.ReqS005;
import com.brimelia.incity.bean.reqbean.ReqS007;
import com.brimelia.incity.bean.reqbean.ReqS008;
import com.brimelia.incity.bean.reqbean.ReqS101;
import com.brimelia.incity.bean.reqbean.ReqS102;
import com.brimelia.incity.bean.reqbean.ReqS103;
import com.brimelia.incity.bean.reqbean.ReqS106;
import com.brimelia.incity.bean.reqbean.ReqS108;
import com.brimelia.incity.bean.reqbean.ReqS109;
import com.brimelia.incity.bean.reqbean.ReqU022;
import com.brimelia.incity.bean.resbean.poi.PoiDay;
import com.brimelia.incity.bean.resbean.poi.PoiDayId;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.route.hotel.entity.newapi.HotelRoom;

import java.util.ArrayList;

public class RequestFactory {


    /**
     * Wraps one image spec in a single-element list and reads no session fields, so it can be
     * built with no session present.
     */
    public static ReqG008 buildImageRequest(String poiid, int mode, int require, int x, int y) {
        ReqG008 ret = new ReqG008();
        ArrayList<ReqG008.Image> images = new ArrayList<>();
        ReqG008.Image img = new ReqG008.Image();
        img.setId(poiid);
        img.setMode(mode);
        img.setX(x);
        img.setY(y);
        img.setRequire(require);
        images.add(img);
        ret.setImage(images);
        return ret;
    }

    /**
     * Asks for page 0 with an empty coord string, needRec and needFilter both 1 and a fresh empty
     * HotelFilter; adults and rooms come from the session summary, so getSummary() must also be
     * non-null.
     */
    public static ReqH001 buildHotelRequest(Integer ridx){
        ReqH001 reqH001 = new ReqH001();
        reqH001.setTid(TripHolder.session.getTid());
        reqH001.setRidx(ridx);
        reqH001.setUtime(TripHolder.session.getUtime());
        reqH001.setCoord("");
        reqH001.setPage(0);
        reqH001.setAdults(TripHolder.session.getSummary().getAdults());
        reqH001.setNeedRec(1);
        reqH001.setNeedFilter(1);
        reqH001.setFilter(new HotelFilter());
        reqH001.setRooms(TripHolder.session.getSummary().getRooms());
        return reqH001;
    }

    /**
     * Pairs a POI id with a date string passed through unchecked.
     */
    public static ReqP002 buildPoiDateRequest(String poiId,String time){
        ReqP002 reqP002 = new ReqP002();
        reqP002.setId(poiId);
        reqP002.setDate(time);
        return reqP002;
    }

    /**
     * 创建空的Action
     * */
    public static ReqS003 buildEmptyActionRequest(int ridx) {
        ReqS003 actionRequest = new ReqS003();
        actionRequest.setRidx(ridx);
        actionRequest.setTid(TripHolder.session.getTid());
        actionRequest.setUtime(TripHolder.session.getUtime());
        // The action field is an empty list rather than null.
        actionRequest.setAction(new ArrayList<InCityAction>());
        return actionRequest;
    }

    public static ReqS003 buildActionRequest(int ridx, ArrayList<InCityAction> actions) {
        ReqS003 actionRequest = new ReqS003();
        actionRequest.setRidx(ridx);
        actionRequest.setTid(TripHolder.session.getTid());
        actionRequest.setUtime(TripHolder.session.getUtime());
        // Copies actions into a new list of matching capacity, so later edits to the caller's list
        // do not reach the request; a null actions throws NullPointerException at size().
        ArrayList<InCityAction> infos = new ArrayList<>(actions.size());
        infos.addAll(actions);
        actionRequest.setAction(infos);
        return actionRequest;
    }

    public static ReqS005 buildPoiSelectRequest(
            Integer ridx, Integer didx, Integer irx, String idx) {
        ReqS005 select = new ReqS005();
        select.setTid(TripHolder.session.getTid());
        select.setUtime(TripHolder.session.getUtime());
        select.setRidx(ridx);
        // irx is stored as pidx, didx as didx and idx as the id; the parameter order (ridx, didx,
        // irx, idx) differs from the setter order.
        select.setPidx(irx);
        select.setDidx(didx);
        select.setId(idx);
        return select;
    }

    public static ReqS007 buildPoiListRequest(Integer ridx, Integer[] mode) {
        ReqS007 summaryRequest = buildPoiListBaseRequest(mode, ridx);
        summaryRequest.setMode(mode);
        summaryRequest.setRidx(ridx);
        // This filter with sort 2 replaces the empty InCityFilter the base builder set; all other
        // defaults come from the base.
        InCityFilter filter = new InCityFilter();
        filter.setSort(2);
        summaryRequest.setFilter(filter);
        return summaryRequest;
    }


    /**
     * Defaults are page 0, ten items per page, needFilter 1 and an empty InCityFilter; the
     * parameter order is (modes, ridx), the reverse of buildPoiListRequest.
     */
    public static ReqS007 buildPoiListBaseRequest(Integer[] modes, Integer ridx) {
        ReqS007 summaryRequest = new ReqS007();
        summaryRequest.setTid(TripHolder.session.getTid());
        summaryRequest.setUtime(TripHolder.session.getUtime());
        summaryRequest.setMode(modes);
        summaryRequest.setPage(0);
        summaryRequest.setPageCnt(10);
        summaryRequest.setRidx(ridx);
        summaryRequest.setNeedFilter(1);
        summaryRequest.setFilter(new InCityFilter());

        return summaryRequest;
    }


    /**
     * Takes the InCityPreference type from com.brimelia.global and places it as the prefer field
     * for ridx.
     */
    public static ReqS008 buildPreferRequest(int ridx, InCityPreference preference) {
        ReqS008 preferRequest = new ReqS008();
        preferRequest.setRidx(ridx);
        preferRequest.setTid(TripHolder.session.getTid());
        preferRequest.setUtime(TripHolder.session.getUtime());
        preferRequest.setPrefer(preference);

        return preferRequest;
    }

    /**
     * Unlike buildActionRequest, the caller's list goes to the setter without a copy.
     */
    public static ReqS101 buildSelectPoisRequest(ArrayList<String> pois, Integer ridx) {
        ReqS101 request = new ReqS101();
        request.setSelectPois(pois);
        request.setUtime(TripHolder.session.getUtime());
        request.setRidx(ridx);
        request.setTid(TripHolder.session.getTid());

        return request;
    }

    /**
     * Sets only tid and utime; buildDaysRequest adds ridx and days on top of it.
     */
    public static ReqS102 buildDaysBaseRequest() {
        ReqS102 request = new ReqS102();
        request.setTid(TripHolder.session.getTid());
        request.setUtime(TripHolder.session.getUtime());

        return request;
    }

    /**
     * Wraps a single day in a one-element list and delegates, so one day and many days use the
     * same request shape.
     */
    public static ReqS102 buildDayRequest(Integer ridx, PoiDay poiDay) {
        ArrayList<PoiDay> days = new ArrayList<>();
        days.add(poiDay);
        return buildDaysRequest(ridx, days);
    }

    public static ReqS102 buildDaysRequest(Integer ridx, ArrayList<PoiDay> days) {
        ReqS102 request = buildDaysBaseRequest();
        request.setRidx(ridx);
        request.setDays(days);

        return request;
    }

    /**
     * The int mode is stored in the compare field.
     */
    public static ReqS106 buildCompareRequest(Integer ridx, int mode) {
        ReqS106 request = new ReqS106();
        request.setCompare(mode);
        request.setRidx(ridx);
        request.setUtime(TripHolder.session.getUtime());
        request.setTid(TripHolder.session.getTid());

        return request;
    }

    public static ReqS109 buildHotelRoomRequest(Integer ridx, String hId, ArrayList<HotelRoom> mode) {
        ReqS109 request = new ReqS109();
        request.setTid(TripHolder.session.getTid());
        request.setUtime(TripHolder.session.getUtime());
        request.setRidx(ridx);

        // vidx is 0 when a hotel id is given and null when it is not: hId "h1" gives vidx 0, hId
        // null gives vidx null.
        request.setVidx(hId==null?null:0);
        request.setHid(hId);
        request.setRoom(mode);

        return request;
    }

    /**
     * Same fields as buildModeRequest plus an ssid.
     */
    public static ReqU022 buildSsidRequest(int proxyMode, String ssid) {
        ReqU022 request = new ReqU022();
        request.setUtime(TripHolder.session.getUtime());
        request.setTid(TripHolder.session.getTid());

        request.setMode(proxyMode);
        request.setSsid(ssid);
        return request;
    }

    public static ReqU022 buildModeRequest(int mode) {
        ReqU022 request = new ReqU022();
        request.setUtime(TripHolder.session.getUtime());
        request.setTid(TripHolder.session.getTid());
        request.setMode(mode);

        return request;
    }

    /**
     * Each DayView becomes a PoiDayId with its dur, extra and id, kept in view order, and date,
     * stime and etime are copied from the day. A day with three views yields a PoiDay with three
     * ids; a null from getView() throws NullPointerException in the loop. The loop body matches
     * dayView2PoiDayId.
     */
    public static PoiDay toPoiDay(Day day) {
        ArrayList<PoiDayId> ids = new ArrayList<>();
        for (DayView dayView : day.getView()) {
            PoiDayId id = new PoiDayId();
            id.setDur(dayView.getDur());
            id.setExtra(dayView.getExtra());
            id.setId(dayView.getId());
            ids.add(id);
        }
        PoiDay ret = new PoiDay();
        ret.setDate(day.getDate());
        ret.setStime(day.getStime());
        ret.setEtime(day.getEtime());
        ret.setPois(ids);
        return ret;
    }

    /** The id, play time and extra of one view of a day. */
    public static PoiDayId dayView2PoiDayId(DayView dayView) {
        PoiDayId id = new PoiDayId();
        id.setDur(dayView.getDur());
        id.setExtra(dayView.getExtra());
        id.setId(dayView.getId());
        return id;
    }

    /**
     * idx is stored as didx and row as pidx, the same mapping buildPoiSelectRequest uses, but on a
     * ReqS103.
     */
    public static ReqS103 buildPoiUpdateRequest(Integer ridx, Integer idx, Integer row, String id) {
        ReqS103 select = new ReqS103();
        select.setTid(TripHolder.session.getTid());
        select.setUtime(TripHolder.session.getUtime());
        select.setRidx(ridx);
        select.setDidx(idx);
        select.setPidx(row);
        select.setId(id);
        return select;
    }

    /**
     * The list of ids to unselect goes to the setter without a copy.
     */
    public static ReqS108 buildUnselectRequest(Integer ridx, ArrayList<String> unselectPois) {
        ReqS108 request = new ReqS108();
        request.setRidx(ridx);
        request.setTid(TripHolder.session.getTid());
        request.setUtime(TripHolder.session.getUtime());
        request.setUnSelectPois(unselectPois);

        return request;
    }

}
