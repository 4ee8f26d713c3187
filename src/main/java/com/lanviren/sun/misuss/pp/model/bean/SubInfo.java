/*
 * Holds one subscription plan's details. Every string field starts empty rather than null, the
 * micros amount starts at 0 and the trial flag starts false.
 */
package com.lanviren.sun.misuss.pp.model.bean;

import java.io.Serializable;

public class SubInfo implements Serializable {
    public String planId = "";
    public long planPriceAmountMicros;
    public String planPrice = "";
    public String planPeriod = "";
    public String planToken = "";
    public String planUnit = "";
    public String planCurrent = "";
    public boolean planHasTrial = false;
}
