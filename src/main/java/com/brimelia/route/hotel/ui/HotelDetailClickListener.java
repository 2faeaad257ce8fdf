/*
 * Routes taps on the hotel detail screen by view id: back, map, order, comment, score and room
 * summary each start another screen or act on the activity, and unknown ids do nothing.
 */
package com.brimelia.route.hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.map.MapDetailsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 酒店详情-点击事件处理
 */
class HotelDetailClickListener implements View.OnClickListener
{
    final HotelDetailActivity activity;

    HotelDetailClickListener(HotelDetailActivity activity)
    {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // 返回
        case R.id.title_back:
            // The analytics event is sent before the result is set, so the back tap is counted
            // even though the screen then closes.
            MobclickAgent.onEvent(UserApplication.getInstance(), "tra_detail_hotel_selected_back");
            Intent back = new Intent();
            // The caller receives RESULT_CANCELED with an empty intent, so no selection is
            // returned.
            activity.setResult(Activity.RESULT_CANCELED, back);

            activity.finish();
            break;
        // 地图
        case R.id.map:
        	// The map view's tag must hold a List; this raw cast is why the method suppresses
        	// unchecked warnings.
        	List tag = (List) v.getTag() ;
        	MapDetailsActivity.start(activity, tag, "details_details");
            break;
        // 订单
        case R.id.select:// 下单点击检测
        	activity.showSelectDialog();
        	break ;
        // 去评论
        case R.id.comment_summary:
        	// Reads activity.detailResult, which must be non-null by the time this summary is
        	// tapped.
        	HotelCommentActivity.start(activity, activity.detailResult.getId());
        	break ;
        // 去评分
        case R.id.score_summary:
        	HotelScoreActivity.start(activity, activity.detailResult.getBrimeliaSay());
        	break ;
        // 房间选择
        case R.id.room_summary_root:
        	// In view mode the tap is ignored; otherwise the room list opens with the activity's
        	// adults and nights.
        	if (!activity.isViewMode()) {
				HotelRoomListActivity.start(activity, activity.adults,
						activity.nights);
			}
        	break ;
        default:
            break;
        }
    }
}
