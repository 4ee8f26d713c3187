/*
 * Event carrying one ModelUpdate, which stays null until assigned.
 */
package com.lanviren.sun.misuss.pp.model.event;

import com.lanviren.sun.misuss.pp.model.bean.ModelUpdate;

public class EventCheckVersion {
    public ModelUpdate modelUpdate;
}
