/*
 * Fieldless event; receivers react to the type itself, nothing else.
 */
package com.lanviren.sun.misuss.pp.model.event;

public class EventFreshM3U {
}
