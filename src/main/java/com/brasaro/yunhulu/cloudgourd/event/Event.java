package com.brasaro.yunhulu.cloudgourd.event;

/**
 * An EventBus message identified by a code chosen by the poster: 9 after an order's details were
 * edited, 17 after a contract was generated (the order screens reload on it), 1 after a trademark
 * sale examine was submitted.
 */
public class Event {

    private int eventCode;

    public Event(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }
}
