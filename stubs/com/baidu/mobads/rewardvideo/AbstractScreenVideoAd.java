// Stand-in for the Baidu ad SDK (com.baidu.mobads, com.baidu.mobad.feeds), written from the project's call sites.
package com.baidu.mobads.rewardvideo;

public abstract class AbstractScreenVideoAd {
    public abstract void load();

    public abstract void show();
}
