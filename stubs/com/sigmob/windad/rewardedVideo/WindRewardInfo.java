// Stand-in for the Sigmob ad SDK (com.sigmob.windad, com.sigmob.logger), written from the project's call sites.
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {
    private final boolean complete;

    public WindRewardInfo(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
