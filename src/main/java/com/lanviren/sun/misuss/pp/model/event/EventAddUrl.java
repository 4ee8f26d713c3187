/*
 * Event carrying one url string, empty rather than null by default.
 */
package com.lanviren.sun.misuss.pp.model.event;

public class EventAddUrl {
    public String url ="";
    public EventAddUrl() {
    }
}
