/*
 * Runs a polling loop inside query. Each pass calls the subclass's queryData, and once the release
 * flag is set it fetches getQueryDataResult, publishes it with setResult, sets state QUERY_UPDATE
 * and notifies the listener. It then sleeps ten seconds. The loop ends when the end flag is set
 * through setQueryEnd or the task is cancelled.
 */
package telvalix.task.multi;

import telvalix.task.multi.ticket.TickCheckQuery;

public abstract class SimpleMultAysncTaskQuery<Param, Result> extends MultiTaskQuery<Param, Result> {
	
	public Result taskResult;
	
	public static final int QUERY_UPDATE = 3;
	
	/** updateResult接口**/
	private TickCheckQuery.OnTicketDataUpdateListener ticketDataUpdateListener;
	/** 睡眠时间10秒 **/
	private static final int SLEEP_TIME = 10;
	/** 定时任务全部结束标志位 **/
	private boolean isQueryEnd = false;
	/** 侦测到同步锁释放任务标志位 **/
	private boolean isReleaseSyncLock = false;
	
	public TickCheckQuery.OnTicketDataUpdateListener getTicketDataUpdateListener() {
		return ticketDataUpdateListener;
	}

	public void setTicketDataUpdateListener(
			TickCheckQuery.OnTicketDataUpdateListener ticketDataUpdateListener) {
		this.ticketDataUpdateListener = ticketDataUpdateListener;
	}
	
	@Override
	public void cancel() {
		// Only state 1 or QUERY_UPDATE moves to state 2; in any other state cancel does nothing.
		if (getState() == QUERY_UPDATE || getState() == 1) {
			setState(2);
		}
	}

	public SimpleMultAysncTaskQuery(Param param) {
		super(param);
	}
	
	@Override
	protected Result query(Param param){
		while (!isQueryEnd) {
			// On cancel, endRun is called, state resets to 0 and the last published result is
			// returned, or null if none was published.
			if (this.isCancel()) {
				endRun();
				setState(0);
				return taskResult;
			}
			if (!isQueryEnd) {
				this.queryData(param);
				/*侦测到同步锁释放了,则更新查询结果并通知监听者*/
				if (isReleaseSyncLock) {
					taskResult = this.getQueryDataResult();
					this.setState(QUERY_UPDATE);
					setResult(taskResult);
					if (ticketDataUpdateListener != null) {
						ticketDataUpdateListener.updateResult();
					} 
				} 
				// Re-checked so that a queryData call that ended the run returns at once instead
				// of sleeping.
				if(!isQueryEnd){
					try {
						// 10秒一查
						Thread.sleep(SLEEP_TIME * 1000);
					} catch (InterruptedException e) {
						// An interrupt is only printed; the loop keeps polling.
						e.printStackTrace();
					}
				}
			}
		}
		// 循环结束，将这次的查询结果返回。
		return taskResult;
	}
	
	public abstract Result getQueryDataResult();
	
	public abstract void queryData(Param param);

	public boolean isQueryEnd() {
		return isQueryEnd;
	}

	public void setQueryEnd(boolean isQueryEnd) {
		this.isQueryEnd = isQueryEnd;
	}

	public boolean isReleaseSyncLock() {
		return isReleaseSyncLock;
	}

	public void setReleaseSyncLock(boolean isReleaseSyncLock) {
		this.isReleaseSyncLock = isReleaseSyncLock;
	}
	
}
