/*
 * Holds a batch of train verification results: total, position and finish counters, a sell_out
 * count, an update time string, an error object and the list of TrainVerificationInfo entries,
 * each with a plain getter and setter.
 */
package com.brimelia.verification.entity;

import java.util.ArrayList;
import java.util.List;

public class TrainVerificationResult {

    private int total;

    private int position;

    private int finish;

    private MyError error;

    /**
     * Starts at 0 until setSell_out is called.
     */
    private int sell_out=0;

    private String utime;

    private List<TrainVerificationInfo> info;

    /**
     * Pre-creates the error object and an empty info list, so both getters return non-null until a
     * setter passes null.
     */
    public TrainVerificationResult() {
        error = new MyError();
        info = new ArrayList<TrainVerificationInfo>();
    }

    public MyError getError() {
        return error;
    }

    public int getFinish() {
        return finish;
    }

    public List<TrainVerificationInfo> getInfo() {
        return info;
    }

    public int getPosition() {
        return position;
    }

    public int getSell_out() {
		return sell_out;
	}

	public int getTotal() {
        return total;
    }


    public String getUtime() {
        return utime;
    }

    public void setError(MyError error) {
        this.error = error;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    /**
     * Stores the given list itself, replacing the one made by the constructor.
     */
    public void setInfo(List<TrainVerificationInfo> info) {
        this.info = info;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSell_out(int sell_out) {
		this.sell_out = sell_out;
	}

	public void setTotal(int total) {
        this.total = total;
    }

    public void setUtime(String utime)
    {
        this.utime = utime;
    }
}
