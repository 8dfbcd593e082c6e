package com.qubian.mob.bean;

import android.view.View;

/**
 * A native ad kept until it is destroyed; ad holds the network's own ad object.
 */
public class NativeView {
    public Object ad;
    public View view;
}
