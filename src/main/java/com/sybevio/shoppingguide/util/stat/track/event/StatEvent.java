/*
 * Holds the five strings of one statistics event, in the order RouteBuilder.sendEvent takes them
 * as separate arguments; nothing here checks or fills them, so each stays null until its setter
 * runs.
 */
package com.sybevio.shoppingguide.util.stat.track.event;

/**
 * One statistics event: its type, name, value, source and extra.
 */
public class StatEvent {
    private String eventType;
    private String eventName;
    private String eventValue;
    private String source;
    private String extra;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventValue() {
        return eventValue;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getExtra() {
        return extra;
    }
}
