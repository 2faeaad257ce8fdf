/*
 * Shows a dialog-style screen with up to three choice buttons. onCreate reads the "intel" and
 * "position" extras from the launching intent, and initViews then binds the buttons and shows the
 * first one only when intel is "1". Each button gets its own listener class, which returns the
 * chosen option and the position to the caller.
 */
package com.brimelia.route.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import co.brimelia.base.BaseActivity;

import com.brimelia.R;

public class ChangeTrafficHotel extends BaseActivity {
	
	private Button firstButton;
	private Button secondButton;
    private Button thirdButton;
	
	private String intel="";
    
    /**
     * Package-visible so the three listener classes can copy it into their result intents.
     */
    int position;
    
	private void initViews()
	{
		firstButton = (Button) findViewById(R.id.update_option0);
		secondButton = (Button) findViewById(R.id.update_option1);
		thirdButton =(Button) findViewById(R.id.update_option2);
		
		if(intel.equals("1"))
		{
			firstButton.setVisibility(View.VISIBLE);
		}
		else
		{
			firstButton.setVisibility(View.GONE);
		}
		
		firstButton.setOnClickListener(new ChangeTrafficHotelOption0Listener(this));
		secondButton.setOnClickListener(new ChangeTrafficHotelOption1Listener(this));
        thirdButton.setOnClickListener(new ChangeTrafficHotelOption2Listener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_hotel_popicon);
		intel = getIntent().getExtras().getString("intel");
		position = getIntent().getExtras().getInt("position");
		initViews();
	}

	@Override
	public String getPageName() {
		return "行程规划警告对话框";
	}
}
