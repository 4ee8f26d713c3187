/*
 * Event without fields; its class alone is what receivers check.
 */
package com.lanviren.sun.misuss.pp.model.event;

public class EventFreshSdCardPermission {
}
