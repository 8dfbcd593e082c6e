package com.qubian.mob.bean;

import java.util.Date;

/**
 * What a native load knew when it answered, handed back when the ad is bound to a view.
 */
public class NativeShowRequest {
    public int sdkId;
    public String myAdId;
    public String orderNo;
    public String time;
    public Date requestDate;
}
