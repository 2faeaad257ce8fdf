/*
 * Loads the passenger list for the model's token on a background thread and always returns a
 * BusyTaskResult that holds either the list or a TaskError. The raw response from HttpClient is
 * parsed into a JsonResult. Three cases end in an error: a response that parses to null, a result
 * the server flags as an error (its message and code are carried over), and any exception thrown
 * along the way (its message is used).
 */
package com.brimelia.pay.traveler;

import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.pay.Passenger;

import java.util.List;

import telvalix.model.busy.BusyTask;
import telvalix.model.busy.BusyTaskResult;
import telvalix.model.error.TaskError;

public class LoadTraveleListTask extends BusyTask<List<Passenger>,TravelerModel> {
    public LoadTraveleListTask(TravelerModel model) {
        super(model);
    }

    @Override
    protected BusyTaskResult<List<Passenger>> doingBackground(TravelerModel model) {
        BusyTaskResult<List<Passenger>> taskResult=new BusyTaskResult<List<Passenger>>();
        try{
            String res= HttpClient.getInstance().LoadPassenger("1700", model.getToken());
            JsonResult jsonResult=Json2Object.createJavaBean(res,JsonResult.class );
            if (jsonResult==null){
                TaskError error=new TaskError("数据错误。");
                taskResult.setError(error);
            }else{
                if (jsonResult.isError()){
                    // Error level 0 is passed for server-reported errors, while the other two
                    // error paths use the message-only constructor.
                    int level=0;
                    TaskError error=new TaskError(level, jsonResult.getErrorMsg());
                    error.setCode(jsonResult.getCode());
                    taskResult.setError(error);
                }else{
                    // As in AbsLoadPassenger, the list is read from the "passenger" field of the
                    // data object. A failure here falls into the catch below.
                    List<Passenger> list = Json2Object.createJavaListBean(jsonResult.getDataAsJsonObject().getString("passenger"), Passenger.class);
                    taskResult.setData(list);

                }
            }
        }catch (Exception e){
            e.printStackTrace();
            TaskError error=new TaskError(e.getMessage());
            taskResult.setError(error);
        }


        return taskResult;
    }
}
