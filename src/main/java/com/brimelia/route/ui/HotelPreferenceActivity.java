/*
 * Shows a brand preference list built from hard-coded rows and closes through a save button.
 * onCreate removes the title bar before setting the layout. initViews then fills the row list,
 * wraps it in a HotelListAdapter, and binds a HotelPreferenceCloseListener to the save button.
 */
package com.brimelia.route.ui;

import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;

import com.brimelia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotelPreferenceActivity extends BaseActivity {
    
  private ListView hotelListView; // 品牌列表

  private HotelListAdapter hotelAdapter; // 品牌适配器

  private TextView saveText; // 保存按键

  private List<HashMap<String, String>> hotelList; // 品牌数据

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    requestWindowFeature(Window.FEATURE_NO_TITLE);

    setContentView(R.layout.prefer_hotel_brand_frame);

    // Sets up the list and save button.
    initViews();
  }

  // 初始化列表与保存按键
  private void initViews() {

    hotelListView = (ListView) findViewById(R.id.hotel_prefer_listview);

    hotelList = new ArrayList<HashMap<String, String>>();

    fillBrands();

    // The list is filled before the adapter is built, so the first layout already shows all the
    // rows.
    hotelAdapter = new HotelListAdapter(this, hotelList);

    hotelListView.setAdapter(hotelAdapter);

    saveText = (TextView) findViewById(R.id.hotel_prefer_save);

    saveText.setOnClickListener(new HotelPreferenceCloseListener(this));
  }

  // 填充品牌数据
  private void fillBrands() {

    // Adds three maps that all carry the same hotel name and the string flags state and chose; the
    // rows differ only in those two flags, which are 0 and 1, then 0 and 0, then 1 and 1.
    HashMap<String, String> hashMap = new HashMap<String, String>();

    hashMap.put("hotel", "希尔顿");

    hashMap.put("state", "0");

    hashMap.put("chose", "1");

    hotelList.add(hashMap);

    HashMap<String, String> hashMap1 = new HashMap<String, String>();

    hashMap1.put("hotel", "希尔顿");

    hashMap1.put("state", "0");

    hashMap1.put("chose", "0");

    hotelList.add(hashMap1);

    HashMap<String, String> hashMap2 = new HashMap<String, String>();

    hashMap2.put("hotel", "希尔顿");

    hashMap2.put("state", "1");

    hashMap2.put("chose", "1");

    hotelList.add(hashMap2);

  }

  @Override
  public String getPageName() {
    return "品牌偏好";
  }
}
