package com.qubian.mob.bean;

/**
 * A loaded ad; ad holds the network's own ad object.
 */
public class Ad {
    public Object ad;
}
