/*
 * Runs a city search for DestinationActivity and writes the outcome directly into that activity's
 * views and fields.
 */
package com.brimelia.city.ui;

import com.brimelia.R;

import android.view.View;

import com.brimelia.city.CityRequestTask;
import com.brimelia.city.entity.ListData;

import common.model.error.TaskError;

import java.util.List;

/**
 * 目的地搜索任务
 */
class DestinationSearchTask extends CityRequestTask
{
    final DestinationActivity activity3;

    public DestinationSearchTask(DestinationActivity aty)
    {
        super(aty);
        this.activity3 = aty;
    }

    @Override
    protected void onSuccess(List<ListData> result)
    {

        // Results apply only while searchButton is visible, that is, while still in search mode; a
        // reply that arrives after the user left the search is dropped.
        if (activity3.searchButton.getVisibility() == View.VISIBLE)
        {
            if (result.isEmpty())
            {

                activity3.emptyView.setVisibility(View.VISIBLE);
                activity3.resultList.setVisibility(View.GONE);
                activity3.emptyView.setText(R.string.trip_type_no_result);
            }
            else
            {
                activity3.emptyView.setVisibility(View.GONE);

                activity3.resultList.setVisibility(View.VISIBLE);

                // Replaces the activity's list so onResultSelected indexes the same items the
                // adapter shows.
                activity3.searchResults = result;

                activity3.resultAdapter.setKeyword(activity3.lastQuery);
                activity3.resultAdapter.setItems(result);
                activity3.resultAdapter.setSelectedDests(activity3.selectedDests);
                activity3.resultAdapter.notifyDataSetChanged();
                activity3.countryList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean handleCustomError(TaskError error)
    {

        activity3.resultList.setVisibility(View.GONE);
        activity3.emptyView.setVisibility(View.VISIBLE);

        // Error code 4 gets its own message and counts as handled; every other error shows the
        // no-result text and goes on to the base handling.
        if (4 == error.getCode())
        {
            activity3.emptyView.setText(R.string.rsp_int_2);
            return true;
        }
        activity3.emptyView.setText(R.string.trip_type_no_result);
        return super.handleCustomError(error);

    }

}
