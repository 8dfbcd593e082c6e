// Stand-in for the WN ad SDK (com.wannuosili.sdk), written from the project's call sites.
package com.wannuosili.sdk;

/**
 * Only the slot id survives build; orientation, user id and media extra are ignored.
 */
public class WNAdSlot {
    final String slotId;

    WNAdSlot(String slotId) {
        this.slotId = slotId;
    }

    public static class Builder {
        private String slotId;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public WNAdSlot build() {
            return new WNAdSlot(slotId);
        }
    }
}
