/*
 * Builds an s005 reply in memory and starts the detail screen on it through Robolectric. The reply
 * holds one public transport plan of type 3 with a single way, w1, made of a walk leg and an M1
 * metro leg. The test reads the first tab's time, the list's only row and whether that row is
 * selected. It then taps the second tab and checks the toast shown for the plan the reply lacks.
 */
package com.brimelia.incity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.incity.bean.reqbean.ReqS005;
import com.brimelia.incity.bean.resbean.s005.FromOrTo;
import com.brimelia.incity.bean.resbean.s005.ResS005;
import com.brimelia.incity.bean.resbean.s005.Section;
import com.brimelia.incity.bean.resbean.s005.Summary;
import com.brimelia.incity.bean.resbean.s005.TrafficPlanDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The way between two places of a day (an s005 reply with only a public transport plan): its
 * tab shows the quickest time and the list its ways by their lines; the taxi tab, which the reply
 * has no plan for, only says so.
 */
@RunWith(RobolectricTestRunner.class)
public class InCityTrafficDetailAtyTest {

    /**
     * A place with only its name set, used for the reply's from and to.
     */
    private static FromOrTo place(String name) {
        FromOrTo place = new FromOrTo();
        place.setName(name);
        return place;
    }

    /**
     * A leg with a mode, a line number and a text; the walk leg passes a null number.
     */
    private static Section leg(int mode, String no, String desc) {
        Section section = new Section();
        section.setMode(mode);
        section.setNo(no);
        section.setDesc(desc);
        return section;
    }

    /** The screen's intent for a reply with one public transport way, w1, asked by that request. */
    static Intent publicTransportWay(ReqS005 request) {
        Summary summary = new Summary();
        summary.setDur(1800);
        summary.setWalkDist(400);
        TrafficPlanDetail.Detail legs = new TrafficPlanDetail.Detail();
        // The walk leg has no line number, so the row's title expected below is the metro's M1
        // alone.
        legs.setSection(Arrays.asList(leg(1, null, "Walk to Louvre"), leg(2, "M1", "Metro to Etoile")));
        TrafficPlanDetail.Traffic way = new TrafficPlanDetail.Traffic();
        way.setId("w1");
        way.setSummary(summary);
        way.setDetail(legs);
        TrafficPlanDetail pub = new TrafficPlanDetail();
        // Type 3 is also the traffic_type extra below; it is the only plan type in the list, which
        // is why the taxi tab finds nothing.
        pub.setType(3);
        // The tab must show this 1800 as 30min, that is 1800 / 60.
        pub.setDurMin(1800);
        pub.setTraffic(Arrays.asList(way));
        ResS005 reply = new ResS005();
        reply.setFrom(place("Louvre Museum"));
        reply.setTo(place("Eiffel Tower"));
        reply.setList(Arrays.asList(pub));
        return new Intent().putExtra("traffic_detail", reply).putExtra("reqS005", request).putExtra("traffic_type", 3);
    }

    @Test
    public void publicTransportPlanIsListedAndAMissingTaxiIsTold() {
        ReqS005 request = new ReqS005();
        // The request's id equals the way's id w1, which the selected-row check below relies on.
        request.setId("w1");
        Intent intent = publicTransportWay(request);

        // setup() runs create, start and resume, so the views exist and are laid out before they
        // are read.
        InCityTrafficDetailAty screen = Robolectric.buildActivity(InCityTrafficDetailAty.class, intent).setup().get();

        assertEquals("30min", ((TextView) screen.findViewById(R.id.tab_text_1)).getText().toString());
        RecyclerView ways = (RecyclerView) screen.findViewById(R.id.recycler_view);
        assertEquals(1, ways.getAdapter().getItemCount());
        TextView lines = (TextView) ways.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("M1", lines.getText().toString());
        assertTrue(ways.getChildAt(0).isSelected());

        // tab2 is the taxi tab; with no taxi plan the screen answers with a toast, read back
        // through ShadowToast.
        screen.findViewById(R.id.tab2).performClick();
        assertEquals("No taxi between these places", ShadowToast.getTextOfLatestToast());
    }
}
