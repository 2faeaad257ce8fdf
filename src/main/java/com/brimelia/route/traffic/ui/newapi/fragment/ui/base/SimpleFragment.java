/*
 * Base fragment that subscribes itself to the default EventBus as soon as it is constructed, and
 * makes each subclass supply a main-thread handler for its own event type.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui.base;

import co.brimelia.base.BaseFragment;

import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.DataEvent;

import de.greenrobot.event.EventBus;

/**
 * 创建时注册到事件总线的 fragment
 */
public abstract class SimpleFragment<Event extends DataEvent> extends BaseFragment {

  public EventBus eventBus = EventBus.getDefault();

  public SimpleFragment() {
    super();

    eventBus.register(this);
  }


  public abstract void onEventMainThread(Event event);


}
