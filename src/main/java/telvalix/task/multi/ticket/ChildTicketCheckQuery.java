/*
 * Checks one flight, train or bus trip in two HTTP steps: one request creates a verification ID,
 * then every later queryData call asks for results under that ID. Each response is parsed into the
 * single trafficVerificationData object, which this class owns and every parse and error path
 * changes in place. Each response sets the status to "0" or "1", stores that mode's info list and
 * copies the progress counts. The task ends through cancel() once the finish count equals the
 * total, or at once on any error other than code 2.
 */
package telvalix.task.multi.ticket;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.SimpleHttpRequest;
import com.brimelia.config.Config;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.verification.entity.BusVerificationInfo;
import com.brimelia.verification.entity.BusVerificationResult;
import com.brimelia.verification.entity.FlightVerificationInfo;
import com.brimelia.verification.entity.FlightVerificationResult;
import com.brimelia.verification.entity.TrafficVerificationData;
import com.brimelia.verification.entity.TrafficVerificationId;
import com.brimelia.verification.entity.TrafficVerificationQuery;
import com.brimelia.verification.entity.TrainVerificationInfo;
import com.brimelia.verification.entity.TrainVerificationResult;

import java.util.ArrayList;
import java.util.List;

import telvalix.model.busy.BusyTaskResult;
import telvalix.model.error.TaskError;
import telvalix.task.multi.SimpleMultAysncTaskQuery;

public class ChildTicketCheckQuery extends SimpleMultAysncTaskQuery<TrafficVerificationQuery, TrafficVerificationData> {

	/**
	 * Made in the constructor and never replaced, so parseResult, parseError and
	 * getQueryDataResult all hand out this same live instance.
	 */
	private TrafficVerificationData trafficVerificationData;// 交通验证的结果
	/**
	 * totalCount and finish are both copied from each parsed response; the task ends when they are
	 * equal.
	 */
	private int totalCount = 0;
	private int finish;
	/**
	 * Set once the ID request has been made, so the request runs only once per instance and later
	 * queryData calls reuse callWithRequestId.
	 */
	private boolean isQuery = false;
	private BusyTaskResult<TrafficVerificationId> callWithRequestId;
	private SimpleHttpRequest<TrafficVerificationQuery, TrafficVerificationId> simpleResultForVerificationId;
	private SimpleHttpRequest<TrafficVerificationId, TrafficVerificationData> simpleResultForVerificationData;
	private String result;
	/**
	 * The only assignment of updateResult in this class is the null set in the constructor.
	 */
	public String getUpdateResult() {
		return updateResult;
	}

	private String updateResult ; // 更新接口的返回结果
	private JsonResult jsonResult;
	private TaskError error;
	
	public ChildTicketCheckQuery(TrafficVerificationQuery param) {
		super(param);
		trafficVerificationData = new TrafficVerificationData();
        updateResult =null;
	}

	/**
	 * Serializes the whole query to JSON and sends it under its own type; the base class parses
	 * the returned string.
	 */
	protected String doRequest(TrafficVerificationQuery param)
			throws BrimeliaInfoException {
		String type = param.getType();
		return HttpClient.getInstance().GetVerification(type, Json2Object.createJsonString(param));
	}

	/**
	 * Fills the shared object and returns it, so each call returns the same reference, not a
	 * snapshot.
	 */
	protected TrafficVerificationData parseResult(JsonResult jsonResult) {
	    serializableResult(jsonResult);
	    return trafficVerificationData;
	}
	/**
	 * 解析验证结果，全部完成时结束任务
	 */
    private void serializableResult(JsonResult jsonResult) {
        // A switch on a null String throws NullPointerException, so a mode must be set on the
        // query. An unknown mode skips every case and leaves totalCount and finish as they were.
        String mode = getParam().getMode();
        int sell_out = 0;
        switch (mode) {
        case "flight":
            FlightVerificationResult flightVerificationResult = Json2Object
                    .createJavaBean(jsonResult.getData(), FlightVerificationResult.class);
            totalCount = flightVerificationResult.getTotal();
            finish = flightVerificationResult.getFinish();
            trafficVerificationData.setType(mode);
            sell_out = flightVerificationResult.getSell_out();
            List<FlightVerificationInfo> flightInfo = flightVerificationResult
                    .getInfo();
            // A non-empty list gives status "0", or "1" when Config.DEBUG_MODE_VERIFICATION_FAIL
            // is on. The sync lock is released so a waiting caller can read this partial result. A
            // null or empty list gives "1" and keeps any list stored earlier.
            if (flightInfo != null && flightInfo.size() > 0) {
                if (Config.DEBUG_MODE_VERIFICATION_FAIL) {
                    trafficVerificationData
                            .setStatus("1");
                } else {
                    trafficVerificationData
                            .setStatus("0");
                }
                trafficVerificationData
                        .setFlightverificationinfolist(flightInfo);
                setReleaseSyncLock(true);
            } else {
                trafficVerificationData.setStatus("1");
            }
            break;
        case "train":
            TrainVerificationResult trainVerificationResult = Json2Object
                    .createJavaBean(jsonResult.getData(),
                            TrainVerificationResult.class);
            totalCount = trainVerificationResult.getTotal();
            finish = trainVerificationResult.getFinish();
            trafficVerificationData.setType(mode);
            sell_out = trainVerificationResult.getSell_out();
            List<TrainVerificationInfo> trainInfo = trainVerificationResult
                    .getInfo();
            if (trainInfo != null && trainInfo.size() > 0) {
                trafficVerificationData.setTrainverificationinfolist(trainInfo);
                if (Config.DEBUG_MODE_VERIFICATION_FAIL) {
                    trafficVerificationData
                            .setStatus("1");
                } else {
                    trafficVerificationData
                            .setStatus("0");
                }
                setReleaseSyncLock(true);
            } else {
                trafficVerificationData.setStatus("1");
            }
            break;
        case "bus":
            BusVerificationResult busVerificationResult = Json2Object
                    .createJavaBean(jsonResult.getData(),
                            BusVerificationResult.class);
            totalCount = busVerificationResult.getTotal();
            finish = busVerificationResult.getFinish();
            trafficVerificationData.setType(mode);
            sell_out = busVerificationResult.getSell_out();
            List<BusVerificationInfo> busInfo = busVerificationResult
                    .getInfo();
            if (busInfo != null && busInfo.size() > 0) {
                trafficVerificationData.setBusverificationlist(busInfo);
                if (Config.DEBUG_MODE_VERIFICATION_FAIL) {
                    trafficVerificationData
                            .setStatus("1");
                } else {
                    trafficVerificationData
                            .setStatus("0");
                }
                setReleaseSyncLock(true);
            } else {
                trafficVerificationData.setStatus("1");
            }
            break;
        default:
            break;
        }
        // With total 3 and finish 2, polling goes on and this response's sell_out is dropped. With
        // finish 3, sell_out is copied and cancel() ends the task. Both fields start at 0, so an
        // unknown mode on the first response also ends the task.
        if (finish == totalCount) {
            trafficVerificationData.setSell_out(sell_out);
            cancel();
        }
    }

	/**
	 * Error code 2 with a JSON body sets status "1" first, but serializableResult then sets "0"
	 * again when the info list is non-empty. It can also end the task. Any other code, or no body,
	 * goes to parseNonNormalError.
	 */
	protected TrafficVerificationData parseError(TaskError error, JsonResult jsonResult) {
	    if (jsonResult != null) {
	        if ( trafficVerificationData == null) {
	            trafficVerificationData = new TrafficVerificationData();
            } 
            if (2 == error.getCode()) {
                trafficVerificationData.setStatus("1");
                serializableResult(jsonResult);
            } else {
                parseNonNormalError();
            }
        } else {
            parseNonNormalError();
        }
		return trafficVerificationData;
	}
	
	/**
	 * 解析非2,0的错误，系统错误，失败
	 */
    private void parseNonNormalError() {
        // Gives that mode an empty info list, with status "1", so readers get an empty list rather
        // than a stale one or null. The list is set before cancel() marks the end.
        String mode = getParam().getMode();
        trafficVerificationData.setStatus("1");
        trafficVerificationData.setType(mode);
        switch (mode) {
            case "flight":
                List<FlightVerificationInfo> flightVerificationInfos = new ArrayList<FlightVerificationInfo>();
                trafficVerificationData.setFlightverificationinfolist(flightVerificationInfos);
                break;
            case "train":
                List<TrainVerificationInfo> trainVerificationInfos = new ArrayList<TrainVerificationInfo>();
                trafficVerificationData.setTrainverificationinfolist(trainVerificationInfos);
                break;
            case "bus":
                List<BusVerificationInfo> busVerificationInfos = new ArrayList<BusVerificationInfo>();
                trafficVerificationData.setBusverificationlist(busVerificationInfos);
                break;
            default:
                break;
        }
        cancel();
    }

    /**
     * 取消当前的任务
     */
	@Override
	public void cancel() {
        // Sets the data's end flag before the lock release, the query-end flag and state 0, in
        // that order.
        if (trafficVerificationData != null) {
            trafficVerificationData.setVerificationEnd(true);
        }
        setReleaseSyncLock(true);
        setQueryEnd(true);
        setState(0);
	}

	@Override
	public void queryData(final TrafficVerificationQuery param) {
		final String type = param.getType();
		/**
		 * 请求创建验证ID
		 */
		if(!isQuery){
		    // doRequest ignores its varargs and sends the outer param it captures. It also keeps
		    // the raw response in the result field.
		    simpleResultForVerificationId = new SimpleHttpRequest<TrafficVerificationQuery, TrafficVerificationId>() {
		        @Override
		        protected TrafficVerificationId parseResult(JsonResult jsonResult) {
		            String data = jsonResult.getData();
                    
		            return Json2Object.createJavaBean(data, TrafficVerificationId.class);
		        }

		        @Override
		        protected String doRequest(TrafficVerificationQuery... params)
		                throws BrimeliaInfoException {
		            result = HttpClient.getInstance().GetVerification(type,
		                    Json2Object.createJsonString(param));
		            return result;
		        }
		        
		    }; 
		    callWithRequestId = simpleResultForVerificationId.call(param);
		    isQuery = true;
		}

		// If the ID request failed, isQuery is already true, so this call and every later one go
		// straight to parseNonNormalError.
		if(!callWithRequestId.isError()){
		    /**
		     * 用验证ID获取验证数据
		     */
		    final TrafficVerificationId trafficVerificationId = callWithRequestId.getData();
		    simpleResultForVerificationData = new SimpleHttpRequest<TrafficVerificationId, TrafficVerificationData> () {
		        @Override
		        protected TrafficVerificationData parseResult(
		                JsonResult jsonResult) {
		            serializableResult(jsonResult);
		            return trafficVerificationData;
		        }
		        @Override
		        protected JsonResult createJsonResult(String res) {
                    
		            return super.createJsonResult(res);
		        }
		        @Override
		        protected String doRequest(TrafficVerificationId... params)
		                throws BrimeliaInfoException {
           
		            // The data request's type is derived from the creation type: v201 becomes
		            // v202, v204 becomes v206 and v210 becomes v212. Any other type leaves id_type
		            // as the empty string and sends it unchanged.
		            String id_type = "";
		            switch (type) {
		            case "v201":
		                id_type = "v202";
		                break;
		            case "v204":
		                id_type = "v206";
		                break;
		            case "v210":
		                id_type = "v212";
		                break;
		            default:
		                break;
		            }
		            // This changes the shared ID object, so its type is set again on every poll.
		            trafficVerificationId.setType(id_type);
		            return HttpClient.getInstance().GetVerification(id_type,
		                    Json2Object.createJsonString(trafficVerificationId));
		        }
		        
		    };
		    // On success the returned value is not used, because parseResult has already updated
		    // trafficVerificationData.
		    BusyTaskResult<TrafficVerificationData> callWithVerificationData = simpleResultForVerificationData.call(trafficVerificationId);
		    // The raw JsonResult and the error are kept in fields before parseError. parseError
		    // can then still read a code-2 body.
		    if (callWithVerificationData.isError()) {
		        jsonResult = simpleResultForVerificationData.getJsonResult();
		        error = callWithVerificationData.getError();
		        parseError(error, jsonResult);
		    } 
		}else {
		    parseNonNormalError();
		}
		
		
	}
	@Override
	public TrafficVerificationData getQueryDataResult() {
		return trafficVerificationData;
	}

	class CreateRequestId extends SimpleHttpRequest<TrafficVerificationQuery, TrafficVerificationId>{

        @Override
        protected String doRequest(TrafficVerificationQuery... params)
                throws BrimeliaInfoException {
            return null;
        }

        @Override
        protected TrafficVerificationId parseResult(JsonResult jsonResult) {
            // Maps the response data to TrafficVerificationId in the same way as the anonymous ID
            // request in queryData.
            String data = jsonResult.getData();
            
            return Json2Object.createJavaBean(data, TrafficVerificationId.class);
        }
	    
	}
	class GetVerificationData extends SimpleHttpRequest<TrafficVerificationId, TrafficVerificationData>{

        @Override
        protected String doRequest(TrafficVerificationId... params)
                throws BrimeliaInfoException {
            return null;
        }

        @Override
        protected TrafficVerificationData parseResult(JsonResult jsonResult) {
            return null;
        }
	    
	}
}
