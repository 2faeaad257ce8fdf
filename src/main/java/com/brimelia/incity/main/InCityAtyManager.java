/*
 * Builds the intent for the in-city route detail screen from an s005 request and starts that
 * screen.
 */
package com.brimelia.incity.main;

import android.app.Activity;
import android.content.Intent;

import com.brimelia.incity.bean.reqbean.ReqS005;

/**
 * Opens the in-city screens that other in-city screens hand on to.
 */
public final class InCityAtyManager {

    /**
     * The traffic choices of the poi that the s005 request names (request code 17); the screen
     * loads all of them again, the chosen plan among them.
     */
    public static void toTripSolution(Activity activity, String planId, ReqS005 request) {
        Intent intent = new Intent(activity, InCityRouteDetail.class);
        // The route, day and poi indexes and the id are copied from the request, and the screen
        // reads them under these four keys.
        intent.putExtra("ridx", request.getRidx());
        intent.putExtra("didx", request.getDidx());
        intent.putExtra("pidx", request.getPidx());
        intent.putExtra("id", request.getId());
        // Started for a result, so the calling activity receives the reply under request code 17.
        activity.startActivityForResult(intent, 17);
    }
}
