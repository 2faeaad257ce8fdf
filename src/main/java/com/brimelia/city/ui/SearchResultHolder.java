/*
 * Binds one search result to a text view as the city name followed by a muted detail string of
 * local name and country.
 */
package com.brimelia.city.ui;

import android.view.View;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.city.entity.ListData;
import com.brimelia.travel.entity.Dest;
import com.brimelia.uitls.SpannedHelper;

import java.util.List;

class SearchResultHolder {
	
	TextView nameView;
	
	public SearchResultHolder(View parent) {
		nameView = (TextView) parent.findViewById(R.id.txt_name);
	}
	
	public void bind(List<ListData> items, int pos, String keyword, List<Dest> selectedDests) {
		String desc = items.get(pos).getLname() + " | " + items.get(pos).getCountry();



        // For results with source 2, the matched field is appended when either match text contains
        // the keyword, giving local name | country | match.
        if(2 ==items.get(pos).getSource()){
            String matchCn = items.get(pos).getMatchCn();
            if(items.get(pos).getMatch().contains(keyword) || matchCn.contains(keyword)){//并且找到匹配字段
                desc =desc + " | " + items.get(pos).getMatchCn();
            }
        }



		SpannedHelper spanned = SpannedHelper.create();
		spanned.append(items.get(pos).getName()).append("  ").appendColored(desc,
                -7499364, 0.75f);
		nameView.setText(spanned.build());
	}
	
}
