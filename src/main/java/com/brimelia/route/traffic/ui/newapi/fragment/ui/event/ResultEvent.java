package com.brimelia.route.traffic.ui.newapi.fragment.ui.event;

/**
 * 结果 事件，包含结果
 * 
 * @param <Data>
 *            事件数据
 * @param <Result>
 *            结果
 */
public class ResultEvent<Data, Result> extends
		DataEvent<Data> {

	/**
	 * Set once in the constructor and only read afterwards.
	 */
	private Result result;


	public ResultEvent(Data data, Result result) {
		super(data);

		this.result = result;
	}

	public Result getResult() {
		return result;
	}
}
