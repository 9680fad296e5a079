package com.brasaro.yunhulu.cloudgourd.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrapper over the default EventBus. register and unRegister may be called more than once:
 * a subscriber is registered at most once and unregistering an unknown one does nothing.
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Event event) {
        EventBus.getDefault().post(event);
    }
}
