/*
 * Holds the passenger list for one token and uid pair as a single shared BusyModel. get() returns
 * the cached instance and builds a new one whenever the key changes. Each constructor calls the
 * inherited refresh, and createBusyTask supplies the LoadTraveleListTask used for loading. Adding
 * and updating both start an AddOrUpdateTravelerTask and mark the model Busy, and a call made
 * while Busy is dropped without notice.
 */
package com.brimelia.pay.traveler;

import com.brimelia.pay.Passenger;

import java.util.List;

import brimelia.cache.KeyBuffer;

import telvalix.model.busy.BusyModel;
import telvalix.model.busy.BusyModelStatus;
import telvalix.model.busy.BusyTask;
import telvalix.model.busy.BusyTaskResult;

public class TravelerModel extends BusyModel<List<Passenger>>{
	private String token;
	private String uid;
	
	private TravelerModel(String token, String uid) {
		super();
		this.token = token;
		this.uid = uid;
		
		refresh();
	}

	public String getToken() {
		return token;
	}

	public String getUid() {
		return uid;
	}

	public String key() {
		return key(token, uid);
	}

	public void addTraveler(Passenger traveler) {
		// While a task runs, this call does nothing and returns no sign that it was skipped.
		if (super.getStatus() != BusyModelStatus.Busy) {
			AddOrUpdateTravelerTask task = new AddOrUpdateTravelerTask(this, traveler);
			task.start();
			super.setStatus(BusyModelStatus.Busy, "创建新联系人");
		}
		
	}
	
	public void updateTravelerInfo(Passenger traveler) {
		if (super.getStatus() != BusyModelStatus.Busy) {
			AddOrUpdateTravelerTask task = new AddOrUpdateTravelerTask(this, traveler);
			task.start();
			super.setStatus(BusyModelStatus.Busy, "更新联系人");
		}
	}
	
	protected void addTravelerResult(BusyTaskResult<Passenger> result) {}

	@Override
	protected BusyTask<List<Passenger>, ? extends BusyModel<List<Passenger>>> createBusyTask() {
		return new LoadTraveleListTask(TravelerModel.this);
	}
	
	public static String key(String token, String uid) {
    	// The key combines the class, token and uid, so a change to either value produces a
    	// different key.
    	return new KeyBuffer().append(TravelerModel.class).append(token).append(uid).get();
    }
	
	private static TravelerModel MODEL;
    	
	public static final synchronized TravelerModel get(String token, String uid) {
		// Synchronized, so concurrent callers get one instance. For example, the same token with a
		// new uid gives a new key, and a fresh model replaces the old one.
		if (MODEL == null || !MODEL.key().equals(key(token, uid))) {
			MODEL = new TravelerModel(token, uid);
		}
		return MODEL;
	}

}
