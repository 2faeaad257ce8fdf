/*
 * Shows the rental plan as a vertical RecyclerView backed by RentCarAdapter. onCreate fills it
 * from RentCarInfoRes.test. The callback field, when given a RentCarInfoRes, replaces the rows
 * through adapter.setDrives.
 */
package co.brimelia.ui.rentcar;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.response.RentCarInfoRes;
import co.brimelia.base.BaseActivity;

public class RentCarPlanAty extends BaseActivity {

	/**
	 * Created in onCreate; RentCarPlanCallback dereferences it, so it must not deliver a result
	 * before onCreate has run.
	 */
	RentCarAdapter adapter;
	private ApiCallback<RentCarInfoRes> callback = new RentCarPlanCallback(this);

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		RecyclerView recyclerView = new RecyclerView(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

		setContentView(recyclerView);
		adapter = new RentCarAdapter();
		recyclerView.setAdapter(adapter);
		// setDrives rebuilds every row; an empty list leaves no rows.
		adapter.setDrives(RentCarInfoRes.test.city);
	}
}
