/*
 * Model task for a TravelerModel whose result type is Passenger. Its start and onFinish hand
 * straight back to the base class.
 */
package com.brimelia.pay.traveler;

import com.brimelia.pay.Passenger;

import telvalix.model.busy.BusyTaskResult;
import telvalix.model.busy.ModelTask;

public class AddOrUpdateTravelerTask  extends  ModelTask<Passenger,TravelerModel>{
    public AddOrUpdateTravelerTask(TravelerModel model, Passenger passenger) {
        super(model);
    }

    @Override
    protected void start() {
        super.start();
    }


    @Override
    protected BusyTaskResult<Passenger> doingBackground(TravelerModel model) {

        return null;
    }

    @Override
    protected void onFinish(BusyTaskResult<Passenger> taskResult) {

        super.onFinish(taskResult);
    }
}
