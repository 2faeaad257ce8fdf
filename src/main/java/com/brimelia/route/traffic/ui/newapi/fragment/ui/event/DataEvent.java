/*
 * Immutable carrier for one value of any type, set once in the constructor and read through
 * getData.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui.event;

/**
 * 事件信息 泛型，传入的数据类型
 */

public class DataEvent<Data> {

  private Data data;


  public DataEvent(Data data) {

    this.data = data;
  }

  public Data getData() {
    return data;
  }

}
