/*
 * Models one ticketed trip as a price, mode, source, rest count, tags and an ordered list of
 * sections, with helpers that read across those sections. List order matters: the first section
 * supplies the departure node, id and time, and the last supplies the destination ones. Derived
 * getters carry @JSONField so fastjson leaves them out of the JSON and does not try to set them,
 * which keeps the wire format to the plain fields. The per-section loops iterate section directly,
 * so it must not be null, and the end-point helpers return an empty string or null when it is
 * empty.
 */
package com.brimelia.global;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RouteTrafficTicket implements Serializable {
    private static final long                serialVersionUID = 1L;
    private Float                            price;
    private String                           mode;
    private String                           src;

    /**
     * Pairs each section's corp with its number, joined by corp, and joins the pairs with sep. For
     * example, sections (CA, 1234) and (MU, 5678) with corp " " and sep "/" give "CA 1234/MU
     * 5678". Both lists are built from the same sections, so they have equal length and the
     * empty-string padding only matters for unequal lists.
     */
    @JSONField(serialize = false)
    public String corpNoDes(String corp, String sep) {
        int i;
        ArrayList<String> allCorp = getAllCorp();
        ArrayList<String> allNo = getAllNo();
        List<String> content = new ArrayList<>();
        int size = Math.max(allCorp.size(), allNo.size());
        for (i = 0; i < size; i++) {
            content.add((i < allCorp.size() ? allCorp.get(i) : "") + corp + (i < allNo.size() ? allNo.get(i) : ""));
        }
        return TextUtils.join(sep, content);
    }

    private int                              rest;

    private List<String>                     tag              = new ArrayList<String>();

    private List<RouteTrafficSection>        section          = new ArrayList<RouteTrafficSection>();

    public String getMode() {
        return mode;
    }

    public int getRest() {
        return rest;
    }

    public List<RouteTrafficSection> getSection() {
        return section;
    }

    public String getSrc() {
        return src;
    }

    public List<String> getTag() {
        return tag;
    }

    /**
     * Builds one entry per section in list order, holding whatever getCorp returns, so null corps
     * stay in place as null entries.
     */
    @JSONField(deserialize = false, serialize = false)
    public ArrayList<String> getAllCorp() {
        ArrayList<String> corpList = new ArrayList<String>();
        for (RouteTrafficSection trafficSection : section) {
            corpList.add(trafficSection.getCorp());
        }
        return corpList;
    }

    @JSONField(deserialize = false, serialize = false)
    public ArrayList<String> getAllNo() {
        ArrayList<String> noList = new ArrayList<String>();
        for (RouteTrafficSection trafficSection : section) {
            noList.add(trafficSection.getNo());
        }
        return noList;
    }

    /**
     * Returns "" rather than null when there are no sections or the first is null, unlike the time
     * getters below, which return null.
     */
    @JSONField(deserialize = false, serialize = false)
    public String getFirstSectionDeptId() {
        if (section != null && section.size() > 0) {
            RouteTrafficSection first = section.get(0);
            if (first != null) {
                return first.getDept().getId();
            }
        }
        return "";
    }

    @JSONField(deserialize = false, serialize = false)
    public String getLastSectionDestId() {
        if (section == null || section.size() == 0) {
            return "";
        }
        final RouteTrafficSection routeTrafficSection = section.get(section.size() - 1);
        return routeTrafficSection != null ? routeTrafficSection.getDest().getId() : "";

    }

    @JSONField(deserialize = false, serialize = false)
    public String getFirstSectionDeptTime() {
        if (section != null && section.size() > 0) {
            RouteTrafficSection first = section.get(0);
            if (first != null) {
                return first.getDept().getTime();
            }
        }
        return null;
    }

    @JSONField(deserialize = false, serialize = false)
    public String getLastSectionDestTime() {
        if (section != null && section.size() > 0) {
            RouteTrafficSection last = section.get(section.size() - 1);
            if (last != null) {
                return last.getDest().getTime();
            }
        }
        return null;
    }

    /**
     * Unlike the loops above, this tolerates a null section list by reporting 0.
     */
    @JSONField(serialize = false)
    public int sectionCount() {
        return section != null ? section.size() : 0;
    }

    public Float getPrice() {
        return price;
    }

    /**
     * Returns the first section's departure node and the last section's destination node. With a
     * single section, both come from that same section. Returns null when there are no sections.
     */
    @JSONField(deserialize = false, serialize = false)
    public TrafficNodeInfo[] getFromToNode() {
        if (section != null && section.size() > 0) {
            return new TrafficNodeInfo[] { section.get(0).getDept(), section.get(section.size() - 1).getDest() };
        } else {
            return null;
        }
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setRest(int rest) {
        this.rest = rest;
    }

    public void setSection(List<RouteTrafficSection> section) {
        this.section = section;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    /**
     * Builds corp + split + number per section; split "-" gives "CA-1234". It uses the same
     * pairing as corpNoDes but returns a list instead of one joined string.
     */
    @JSONField(serialize = false)
    public List<String> getAllCorpCode(String split) {
        List<String> all = new ArrayList<String>();
        for (RouteTrafficSection sectionTmp : section) {
            all.add(sectionTmp.getCorp() + split + sectionTmp.getNo());
        }
        return all;

    }

    @Override
    public String toString() {
        return "RouteTrafficTicket [price=" + price + ", mode=" + mode + ", src=" + src + ", rest=" + rest + ", tag="
                + tag + ", section=" + section + "]";
    }

    /**
     * Builds "departure name-destination name" from the first and last sections. An empty list
     * makes get(0) throw IndexOutOfBoundsException, so callers need at least one section.
     */
    @JSONField(deserialize = false, serialize = false)
    public String getFrom_to() {
        return getSection().get(0).getDept().getName() + "-" + getSection().get(getSection().size() - 1).getDest()
                .getName();
    }
}
