/*
 * Collects the outcome of loading an order plan and an optional plan, and reduces it to one
 * BzState. Callers store the plans, error flags and message through setters and then call
 * getBzState. A true optBz flag overrides everything else. Otherwise, resolveBzState checks the
 * two error flags before looking at plan validity.
 */
package co.brimelia.business.newVersion.tripplan;

import android.support.annotation.NonNull;

import co.brimelia.api.exception.ApiCallException;
import co.brimelia.api.response.entry.OptTripPlan;
import co.brimelia.api.response.entry.OrderTripPlan;
import co.brimelia.business.newVersion.tripplan.base.TripPlanBase;

public class TripPlanBz extends TripPlanBase {
    private ApiCallException apiError;
    private boolean cityDurError;
    private String msg;
    private OrderTripPlan orderPlan;
    private OptTripPlan optPlan;
    private boolean done = false;
    /**
     * Boxed Boolean that getBzState unboxes, so setOptBz(null) makes that call throw
     * NullPointerException.
     */
    private Boolean optBz = false;
    private boolean nonBzError = false;

    public boolean getNonBzError() {
        return this.nonBzError;
    }

    /**
     * Stores the flag and its exception together. A true flag makes resolveBzState return
     * NonBzError whatever the plans hold.
     */
    public void setNonBzError(boolean nonBzError, ApiCallException apiError) {
        this.nonBzError = nonBzError;
        this.apiError = apiError;
    }

    public ApiCallException getApiError() {
        return this.apiError;
    }

    public boolean getDone() {
        return this.done;
    }

    public void setCityDurError(boolean cityDurError) {
        this.cityDurError = cityDurError;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setOptBz(Boolean optBz) {
        this.optBz = optBz;
    }

    public void setOrderPlan(OrderTripPlan orderPlan) {
        this.orderPlan = orderPlan;
    }

    public void setOptPlan(OptTripPlan optPlan) {
        this.optPlan = optPlan;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return this.msg;
    }

    public TripPlanBz() {
        // msg starts as an empty string rather than null. The other flags start false from their
        // initializers.
        this.msg = "";
        this.cityDurError = false;
    }

    public OptTripPlan getOptPlan() {
        return this.optPlan;
    }

    public OrderTripPlan getOrderPlan() {
        return this.orderPlan;
    }

    public BzState getBzState() {
        if (this.optBz.booleanValue()) {
            return BzState.OptBz;
        }
        return resolveBzState();
    }

    @NonNull
    public BzState resolveBzState() {
        // Checks run in priority order: NonBzError, then CityDurError, then the plans. A plan
        // counts as failed when it is null or its isValid is false. Example: order failed and opt
        // valid gives ShowFailWithOptComp, order valid and opt failed gives ShowCompWithOptFail,
        // both failed gives AllFail, and both valid gives Normal.
        return getNonBzError() ? BzState.NonBzError : this.cityDurError ? BzState.CityDurError : ((this.orderPlan == null || !this.orderPlan.isValid()) && (this.optPlan == null || !this.optPlan.isValid())) ? BzState.AllFail : ((this.orderPlan == null || !this.orderPlan.isValid()) && this.optPlan != null && this.optPlan.isValid()) ? BzState.ShowFailWithOptComp : ((this.optPlan == null || !this.optPlan.isValid()) && this.orderPlan != null && this.orderPlan.isValid()) ? BzState.ShowCompWithOptFail : BzState.Normal;
    }

    public enum BzState {
        Normal,
        OptBz,
        AllFail,
        ShowFailWithOptComp,
        ShowCompWithOptFail,
        CityDurError,
        NonBzError
    }
}
