/*
 * Builds one HotelCheckQuery for each RouteHotelVerification through createQuery. The static
 * create method records the newest task so that other code can fetch it with get().
 */
package telvalix.task.multi.ticket;

import com.brimelia.verification.entity.HotelVerificationData;
import com.brimelia.verification.entity.RouteHotelVerification;

import java.util.List;

import telvalix.task.multi.MultiTask;
import telvalix.task.multi.MultiTaskQuery;

public class HotelCheckTask extends
        MultiTask<RouteHotelVerification, HotelVerificationData> {

    /**
     * Each call to create overwrites this. The public constructor does not set it, and get()
     * returns null until create has run.
     */
    private static HotelCheckTask TASK;

	public HotelCheckTask(List<RouteHotelVerification> params) {
		super(params);
	}

	/**
	 * 获取查询组的数量
	 */
	public int getGroupCount() {
		return getQuerys().size();
	}

	@Override
	protected MultiTaskQuery<RouteHotelVerification, HotelVerificationData> createQuery(
			RouteHotelVerification param) {
		return new HotelCheckQuery(param);
	}
	/**
	 * 静态创建方法
	 */
	public static final HotelCheckTask create(
			List<RouteHotelVerification> params) {
		HotelCheckTask task = new HotelCheckTask(params);
		TASK = task;
		return TASK;
	}

	/**
	 * 获取最近创建的任务
	 */
	public static HotelCheckTask get() {
		return TASK;
	}
	
}
