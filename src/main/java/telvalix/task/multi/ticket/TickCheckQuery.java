/*
 * Runs a traffic-ticket verification over a list of route segments by giving each segment its own
 * ChildTicketCheckQuery inside a MultiTask and then combining the children's results into one
 * list. query() starts the children, gathers their results and picks one of three outcomes: every
 * segment passed, a segment is sold out (then it asks the v213 endpoint for replacement plans), or
 * the check failed with no replacement. Children report later changes through a shared
 * OnTicketDataUpdateListener, which either cancels every child once a final failure appears or
 * republishes the combined results. replaceBigTicket swaps the segment list and results for a
 * chosen replacement plan, and setResult always hands the result to the application handler
 * instead of setting it on the calling thread.
 */
package telvalix.task.multi.ticket;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.application.UserApplication;
import com.brimelia.examine.ReplacePlan;
import com.brimelia.examine.ReplaceTicketData;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.order.entry.TrafficProduct;
import com.brimelia.travel.TravelSession;
import com.brimelia.verification.entity.TrafficVerificationData;
import com.brimelia.verification.entity.TrafficVerificationQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import telvalix.task.multi.MultiTask;
import telvalix.task.multi.MultiTaskQuery;

/**
 * 行程校验
 */
public class TickCheckQuery extends MultiTaskQuery<List<TrafficVerificationQuery>, List<TrafficVerificationData>> {

	/**
	 * Built anew by each query() call and null before that, which getChildQuery,
	 * getChildQueryCount and cancelChildQuery check for.
	 */
	private MultiTask<TrafficVerificationQuery, TrafficVerificationData> multiTask;
	/**
	 * Set only by query() and parseReplacePlanError; groupSize tests it for null, while callers
	 * read plans through currentReplacePlansResult.
	 */
	private List<ReplacePlan> replacePlans;
	/**
	 * Set true when every child passed in query() or after replaceBigTicket; read by groupSize.
	 */
	private boolean isCheckSuccess = false;
	
	/**
	 * Becomes true at the end of query() or on cancel(), whichever happens first.
	 */
	private boolean isQueryEnd = false;
	
	/**
	 * Autoboxed Integer used only as the monitor around the list copy in UpdateData.
	 */
	private Object Lock_UpdateResult = 0x10;
	/**
	 * Set in query() when any child result has sell_out equal to 1; it selects the
	 * replacement-plan branch.
	 */
	private boolean isSellOut = false;
	/**
	 * Starts at 1 and is only read or written through its accessors here.
	 */
	private int current_verify_count = 1;
	/**
	 * Holds whether the replacement lookup worked and its plans; setReplacePlansResult swaps the
	 * whole instance, so getReplacePlans and replaceIsSuccess read whichever instance is current.
	 */
	private ReplacePlanResult currentReplacePlansResult = new ReplacePlanResult();
	/**
	 * Created in the constructor and attached to every child by query(); cancelChildQuery detaches
	 * it from the children.
	 */
	private OnTicketDataUpdateListener ticketDataUpdateListener;

	
	/**
	 * Called by children when their verification data changes.
	 */
	public  interface OnTicketDataUpdateListener {
		void updateResult();
	}
	
	public int getCurrent_verify_count() {
		return current_verify_count;
	}

	public void setCurrent_verify_count(int current_verify_count) {
		this.current_verify_count = current_verify_count;
	}

	public boolean isSellOut() {
		return isSellOut;
	}

	public void setSellOut(boolean isSellOut) {
		this.isSellOut = isSellOut;
	}

	public ReplacePlanResult getReplacePlansResult() {
		return currentReplacePlansResult;
	}

	public void setReplacePlansResult(ReplacePlanResult replacePlansResult) {
		this.currentReplacePlansResult = replacePlansResult;
	}

	public boolean isQueryEnd() {
		return isQueryEnd;
	}

	public OnTicketDataUpdateListener getTicketDataUpdateListener() {
		return ticketDataUpdateListener;
	}

	public void setTicketDataUpdateListener(
			OnTicketDataUpdateListener ticketDataUpdateListener) {
		this.ticketDataUpdateListener = ticketDataUpdateListener;
	}

	public MultiTask<TrafficVerificationQuery, TrafficVerificationData> getMultiTask() {
		return multiTask;
	}

	public void setMultiTask(
			MultiTask<TrafficVerificationQuery, TrafficVerificationData> multiTask) {
		this.multiTask = multiTask;
	}

	public boolean isCheckSuccess() {
		return isCheckSuccess;
	}

	public List<ReplacePlan> getReplacePlans() {
		return currentReplacePlansResult.getReplacePlans();
	}

	public boolean replaceIsSuccess() {
		return currentReplacePlansResult.isReplaceSuccess();
	}

	/**
	 * Returns 4 when the check failed and replacement failed; otherwise 4 per segment plus one
	 * extra group of 4 when there is more than one segment. For example, 3 segments give (3+1)*4 =
	 * 16, and a single segment or a null parameter list gives 4.
	 */
	public int groupSize() {
		if (isTicketCheckError() && replacePlans != null && !replaceIsSuccess() && !isCheckSuccess()) {
			return 4;
		}
		List<TrafficVerificationQuery> param = getParam();
		if (param != null && param.size() != 1) {
			return (param.size() + 1) * 4;
		}
		return 4;
	}

	/**
	 * A missing result counts as no error. An empty list, a null entry or any entry whose status
	 * is "1" counts as an error, checked in list order and stopping at the first hit.
	 */
	public boolean isTicketCheckError() {
		if (getResult() == null) {
			return false;
		}
		if (getResult() != null) {
			if (getResult().size() == 0) {
				return true;
			}
			for (TrafficVerificationData data : getResult()) {
				if (data == null) {
					return true;
				} else if (data.getStatus().equals("1")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Installs the default listener. It captures the constructor's params, so it walks that list's
	 * size and expects query() to have built multiTask before any child calls it.
	 */
	public TickCheckQuery(List<TrafficVerificationQuery> params) {
		super(params);
		
		ticketDataUpdateListener = new OnTicketDataUpdateListener() {
			
			@Override
			public void updateResult() {
				boolean isVerificationOk = true;
				boolean isVerificationSuccess = true;
				List<TrafficVerificationData> updateResult = new ArrayList<TrafficVerificationData>();
				List<TrafficVerificationData> checkResult = new ArrayList<TrafficVerificationData>();
				// Stops at the first child without a result, so both branches below are skipped
				// and nothing is published until every child has reported.
				for (int i = 0; i < params.size(); i++) {

					MultiTaskQuery<TrafficVerificationQuery, TrafficVerificationData> multiTaskQuery = multiTask
							.getQuerys().get(i);
					TrafficVerificationData childResult = multiTaskQuery.getResult();
					if (null == childResult) {
						isVerificationOk = false;
						break;
					}
					// Only a failed status that is also marked final counts; a failed but
					// unfinished child still lets the results be published.
					if ("1".equals(childResult.getStatus())) {
						if (childResult.isVerificationEnd()) {
							isVerificationSuccess = false;
						}
					}
					if (isVerificationOk) {
						updateResult.add(childResult);
					}
				}
				if (isVerificationOk) {
					if (isVerificationSuccess == false) {
						// A final failure cancels every child, which ends the whole check without
						// updating the result.
						if (multiTask != null) {
							List<MultiTaskQuery<TrafficVerificationQuery, TrafficVerificationData>> querys = multiTask.getQuerys();
							for (MultiTaskQuery<TrafficVerificationQuery, TrafficVerificationData> query : querys) {
								((ChildTicketCheckQuery)query).cancel();
							}
						}
					} else {
						UpdateData(checkResult, updateResult);
					}
				}
			}
		};
	};
	
	/**
	 * 更新结果
	 */
	public void UpdateData(List<TrafficVerificationData> checkResult, List<TrafficVerificationData> updateResult) {
		// The clear and addAll run under the monitor; the publish step below runs outside it and
		// is itself deferred by setResult.
		synchronized (Lock_UpdateResult) {
			checkResult.clear();
			checkResult.addAll(updateResult);	
		}
		this.setResult(checkResult);
	}
	
	/**
	 * Returns null when query() has not built the children yet or the index is past the last
	 * child.
	 */
	public ChildTicketCheckQuery getChildQuery(int index) {
		if (multiTask!=null && index < multiTask.getQueryCount()) {
			return (ChildTicketCheckQuery) multiTask.getQuerys().get(index);
		}
		return null;
	}
	
	/**
	 * 替换大交通
	 */
	public boolean replaceBigTicket(int bigTicketPosition, int replacePlanPosition ) {
		// Refuses the swap unless the replacement lookup succeeded with a plan list.
		// replacePlanPosition must be a valid index into that list, or get throws.
		if (replaceIsSuccess() == false || getReplacePlans() == null) {
			return false;
		}
		
		List<ReplacePlan> replacePlans = getReplacePlans();
		List<TrafficVerificationData> bigTicketResult = getResult();
		
		ReplacePlan replacePlan = replacePlans.get(replacePlanPosition);
		List<ReplaceTicketData> replaceData = replacePlan.getReplaceData();
		
		List<TrafficVerificationQuery> param = getParam();
		
		// Traveler count and both time ranges are read from the first segment before the clear
		// below, which would otherwise lose them.
		int travelerCount = param.get(0).getNum();
		String t_range_arri = param.get(0).getT_range_arri();
		String t_range_dept = param.get(0).getDepttime_range();
		
		// The parameter and result lists are emptied in place and refilled with one entry per
		// replacement segment, in plan order.
		param.clear();
		bigTicketResult.clear();
		
		TrafficVerificationQuery trafficVerificationQuery = null;
		for (int i = 0; i < replaceData.size(); i++) {
			ReplaceTicketData replaceTicketData = replaceData.get(i);
			TrafficProduct product = replaceTicketData.getProduct();
			
			// 常规属性 
			String fromToCitysId = product.getFromToCitysId();
			// City ids such as "12_34" split into departure "12" and arrival "34"; a null or
			// underscore-free value yields two empty ids.
			String[] fromToCitysIds = (fromToCitysId!=null && fromToCitysId.contains("_")) ? fromToCitysId.split("_") : new String[]{"", ""};
			
			trafficVerificationQuery = new TrafficVerificationQuery();
			String from_to = product.getFromToIds();
			String stime = product.getStartTime();
			// Only the part before the first underscore becomes the departure date, while the full
			// string stays the departure time.
			String[] stime_split = stime.split("_");
			String etime = product.getEndTime();
			String[] from_to_split = from_to.split("_");
			
			String type = replaceTicketData.getType();
			
			// Only flight, train and bus set a type code and mode; any other type leaves both
			// unset.
			switch (type) {
			case "flight":
				trafficVerificationQuery.setType("v201");
				trafficVerificationQuery.setMode("flight");
				break;
			case "train":
				trafficVerificationQuery.setType("v204");
				trafficVerificationQuery.setMode("train");
				break;
			case "bus":
				trafficVerificationQuery.setType("v210");
				trafficVerificationQuery.setMode("bus");
				break;
			}
			
			trafficVerificationQuery.setRidx(bigTicketPosition);
			trafficVerificationQuery.setVidx(i);
			trafficVerificationQuery.setReplace(true);
			trafficVerificationQuery.setCorp(product.getCom());
			trafficVerificationQuery.setDepttime_range(t_range_dept);
			trafficVerificationQuery.setT_range_arri(t_range_arri);
			trafficVerificationQuery.setMd5(product.getMd5());
			trafficVerificationQuery.setTicketnum(product.getNum());
			trafficVerificationQuery.setFrom_to(product.getFromToIds());
			trafficVerificationQuery.setFrom_to_cityname(product.getFromToCitys());
			// This overwrites the ridx set from bigTicketPosition above, so the query carries the
			// product's route index.
			trafficVerificationQuery.setRidx(product.getRouteIndex());
			trafficVerificationQuery.setCost(product.getCost());
			trafficVerificationQuery.setCom(product.getCom());
			trafficVerificationQuery.setStime(product.getStartTime());
			trafficVerificationQuery.setEtime(product.getEndTime());
			trafficVerificationQuery.setDeptid(from_to_split[0]);
			trafficVerificationQuery.setDestid(from_to_split[1]);
			trafficVerificationQuery.setDeptdate(stime_split[0]);
			trafficVerificationQuery.setDepttime(stime);
			trafficVerificationQuery.setDeptcityid(fromToCitysIds[0]);
			trafficVerificationQuery.setDestcityid(fromToCitysIds[1]);
			trafficVerificationQuery.setNum(travelerCount);
			// Bus segments send the product's md5 as their code.
			trafficVerificationQuery.setCode(type.equals("bus") ? product.getMd5() : product.getCode());
			trafficVerificationQuery.setDesttime(etime);
			trafficVerificationQuery.setSource(product.getSource());
			
			param.add(trafficVerificationQuery);
			
			// Each placeholder result is marked status "0" and final, so isTicketCheckError finds
			// no error in the swapped list.
			TrafficVerificationData trafficVerificationData = new TrafficVerificationData();
			bigTicketResult.add(trafficVerificationData);
			trafficVerificationData.setType(replaceTicketData.getType());
			trafficVerificationData.setIdx_in_bigticket(i);
			trafficVerificationData.setIndex(0);
			trafficVerificationData.setStatus("0");
			trafficVerificationData.setVerificationEnd(true);
			
			trafficVerificationData.setFlightverificationinfolist(replaceTicketData.getFlightverificationinfolist());
			trafficVerificationData.setTrainverificationinfolist(replaceTicketData.getTrainverificationinfolist());
			trafficVerificationData.setBusverificationlist(replaceTicketData.getBusverificationlist());
		}
		
		// Resets the query state and marks the check passed, so groupSize now counts the new
		// segments.
		setState(0);
		
		isCheckSuccess = true;
		
		return true;
	}

	public int getChildQueryCount() {
		return multiTask==null ? 0 : multiTask.getQueryCount();
	}
	
	@Override
	public void setResult(final List<TrafficVerificationData> result) {
		// Every result goes through the application handler, so the base result changes only when
		// the posted Runnable runs, not when this call returns.
		UserApplication.getInstance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				TickCheckQuery.super.setResult(result);
			}
		});
	}
	
	private JsonResult queryReplaceTicket(ReplaceTicketQuery replaceTicketQuery) {
		JsonResult jsonResult = null;
		try {
			// Any BrimeliaInfoException is only printed, and the method then returns null, which the
			// caller treats the same as an error response.
			String replaceTicketResult = HttpClient.getInstance().GetVerification("v213", Json2Object.createJsonString(replaceTicketQuery));
			// Sends the serialized query to the v213 endpoint and parses the reply as a
			// JsonResult.
			jsonResult = Json2Object.createJavaBean(replaceTicketResult, JsonResult.class);
		} catch (BrimeliaInfoException e) {
			e.printStackTrace();
		}
		return jsonResult;
	}
	
	private ReplaceTicketQuery createQueryParam(List<TrafficVerificationQuery> params) {

		
		ReplaceTicketQuery replaceTicketQuery = new ReplaceTicketQuery();
		StringBuffer from_to_buffer = new StringBuffer();
		StringBuffer traffic_type_buffer = new StringBuffer();
		StringBuffer fail_ticket_buffer = new StringBuffer();
		StringBuffer from_to_cid_Buffer = new StringBuffer();
		StringBuffer deptDate_Buffer = new StringBuffer();
		int paramsSize = params.size();
		// Packs all segments into delimited strings. The first segment also supplies ridx and num,
		// and each later one is prefixed with # for from_to, _ for traffic type, $ for the failed
		// ticket and | for dates and city ids. For example, A→B by flight then C→D by train give
		// from_to "A_B#C_D" and traffic_type "flight_train".
		for (int i = 0; i < paramsSize; i++) {
			TrafficVerificationQuery trafficVerificationQuery = params.get(i);
			if (i == 0) {
				replaceTicketQuery.setRidx(trafficVerificationQuery.getRidx());
            	replaceTicketQuery.setNum(trafficVerificationQuery.getNum());
            	
            	from_to_buffer.append(trafficVerificationQuery.getDeptid() + "_"
            			+ trafficVerificationQuery.getDestid());
            	traffic_type_buffer.append(trafficVerificationQuery.getMode());
            	from_to_cid_Buffer.append(trafficVerificationQuery.getDeptcityid() + "_"
            			+ trafficVerificationQuery.getDestcityid());
            	deptDate_Buffer.append(trafficVerificationQuery.getDeptdate());
            	// Each failed-ticket entry has the form cost|code#depttime#desttime.
            	fail_ticket_buffer.append(trafficVerificationQuery.getCost() + "|" 
            			+ trafficVerificationQuery.getCode() + "#" 
            			+ trafficVerificationQuery.getDepttime() + "#" 
            			+ trafficVerificationQuery.getDesttime());
            	
			}else {
				
				// The last segment is appended in the same form as any middle one.
				if (i == params.size()-1 && paramsSize > 1) {
					from_to_buffer.append("#" + trafficVerificationQuery.getDeptid() + "_" + trafficVerificationQuery.getDestid());
					traffic_type_buffer.append("_"+trafficVerificationQuery.getMode());
					fail_ticket_buffer.append("$" + trafficVerificationQuery.getCost() + "|" 
					+ trafficVerificationQuery.getCode() + "#" 
					+ trafficVerificationQuery.getDepttime() + "#" 
					+ trafficVerificationQuery.getDesttime());
					deptDate_Buffer.append("|" + trafficVerificationQuery.getDeptdate());
					from_to_cid_Buffer.append("|" + 
							trafficVerificationQuery.getDeptcityid() + "_"
	            			+ trafficVerificationQuery.getDestcityid());
					
				}else {
					from_to_buffer.append("#" + trafficVerificationQuery.getDeptid() + "_" + trafficVerificationQuery.getDestid());
					traffic_type_buffer.append("_"+trafficVerificationQuery.getMode());
					fail_ticket_buffer.append("$" + trafficVerificationQuery.getCost() + "|" 
							+ trafficVerificationQuery.getCode() + "#" 
							+ trafficVerificationQuery.getDepttime() + "#" 
							+ trafficVerificationQuery.getDesttime());
					deptDate_Buffer.append("|" + trafficVerificationQuery.getDeptdate());
					from_to_cid_Buffer.append("|" + 
							trafficVerificationQuery.getDeptcityid() + "_"
			            			+ trafficVerificationQuery.getDestcityid());
					
				}
			}
		}
		
		replaceTicketQuery.setDept_day(deptDate_Buffer.toString());
		replaceTicketQuery.setFrom_to(from_to_buffer.toString());
		replaceTicketQuery.setTraffic_type(traffic_type_buffer.toString());
		replaceTicketQuery.setFail_ticket(fail_ticket_buffer.toString());
		replaceTicketQuery.setFrom_to_cid(from_to_cid_Buffer.toString());
		// Travel preference stats from the current session plan are attached only when present.
		HashMap<String, String> prefer = TravelSession.get().getPlan().getPreferStatisc();
		if (prefer != null) {
			replaceTicketQuery.setAdv_option(prefer);
		}
		
		return replaceTicketQuery;
	}
	
	@Override
	protected List<TrafficVerificationData> query(List<TrafficVerificationQuery> params) {
		
		// Builds a new MultiTask on each call, with one ChildTicketCheckQuery per parameter,
		// replacing any previous one.
		multiTask = new MultiTask<TrafficVerificationQuery, TrafficVerificationData>(params) {
			@Override
			protected MultiTaskQuery<TrafficVerificationQuery, TrafficVerificationData> createQuery(
					TrafficVerificationQuery param) {
				return new ChildTicketCheckQuery(param);
			}
		};
		
		// The shared listener is attached to every child before start, so updates during the run
		// reach this query.
		List<MultiTaskQuery<TrafficVerificationQuery, TrafficVerificationData>> childQuerys = multiTask.getQuerys();
		for (MultiTaskQuery<TrafficVerificationQuery, TrafficVerificationData> multiTaskQuery : childQuerys) {
			((ChildTicketCheckQuery)multiTaskQuery).setTicketDataUpdateListener(ticketDataUpdateListener);
		}
		
		if (params != null) {
			// Each segment learns its index in the list, matching the child order that the
			// listener and the result loop rely on.
			for (int i = 0; i < params.size(); i++) {
				params.get(i).setPosInTicketAry(i);
			}
		}
		
		// Results are read right after start returns, so a child still without a result counts as
		// a failure here.
		multiTask.start(true);
		boolean verificationOK = true;
		
		List<TrafficVerificationData> updateResult = new ArrayList<TrafficVerificationData>();
		List<TrafficVerificationData> checkResult = new ArrayList<TrafficVerificationData>();
		//判断是否此次请求是否成功
		for (int i = 0; i < params.size(); i++) {
			MultiTaskQuery<TrafficVerificationQuery, TrafficVerificationData> multiTaskQuery = multiTask.getQuerys().get(i);
			TrafficVerificationData childResult = multiTaskQuery.getResult();
			// Null child results stay in the list, so the published result can hold null entries,
			// which isTicketCheckError treats as an error.
			updateResult.add(childResult);
			if (null == childResult) {
				verificationOK = false;
				continue;
			}else {
				// A sold-out flag on any child is recorded even when another child already failed.
				if (1 == childResult.getSell_out()) {
					setSellOut(true);
				}
			}
			if ("1".equals(childResult.getStatus())) {
				if (verificationOK) {
					verificationOK = false;
				}
			}
		}
		// The combined list is published before the outcome is decided, so observers see child
		// results even when the replacement lookup follows.
		UpdateData(checkResult, updateResult);

		if (verificationOK) {
			isCheckSuccess = true;
		} else if (isSellOut()) {
			//当可以处理时
			ReplaceTicketQuery queryParam = createQueryParam(params);
			
			JsonResult jsonResult = queryReplaceTicket(queryParam);
			// A null reply and an error reply are handled alike: replacement is marked failed with
			// an empty plan list.
			if (null == jsonResult || jsonResult.isError()) {
				//证明接口报了错误的code
				parseReplacePlanError();
			}else{
				// The plans come from the "info" field of the reply's data object, and the same
				// list is stored both in the field and in the result holder.
				replacePlans = Json2Object.createJavaListBean(jsonResult.getDataAsJsonObject().getString("info"), ReplacePlan.class);
				currentReplacePlansResult.setReplaceSuccess(true);
				currentReplacePlansResult.setReplacePlans(replacePlans);
				// 接口成功
				setResult(checkResult);
			}
		} else {
			//非售完类
			parseReplacePlanError();

		}
		
		
		
		// Set only after the result and replacement state are final for this run.
		isQueryEnd = true;
		return checkResult;
	}

	/**
	 * Keeps the plan list non-null but empty so readers can iterate it, and marks replacement
	 * failed, which lets groupSize fall back to 4 when the check also failed.
	 */
	private void parseReplacePlanError() {
		replacePlans = new ArrayList<>();
		currentReplacePlansResult.setReplacePlans(replacePlans);
		currentReplacePlansResult.setReplaceSuccess(false);
	}
	
	
	@Override
	public void cancel() {
		// Cancels this query, then every child, and marks the query ended even if query() is still
		// running.
		super.cancel();
		cancelChildQuery();
		isQueryEnd = true;
	}
	
	public void cancelChildQuery() {
		// Detaching the listener after cancelling keeps late child updates from reaching this
		// query. Does nothing before query() has built the children.
		if (multiTask!=null) {
			List<MultiTaskQuery<TrafficVerificationQuery, TrafficVerificationData>> childQuerys = multiTask.getQuerys();
			for (MultiTaskQuery<TrafficVerificationQuery, TrafficVerificationData> multiTaskQuery : childQuerys) {
				((ChildTicketCheckQuery)multiTaskQuery).cancel();
				((ChildTicketCheckQuery)multiTaskQuery).setTicketDataUpdateListener(null);
			}
		}
	}
}
