// Stands in for the Kuaishou ad SDK: one ad request; a position id above 0 fills, any other gets no ad.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.SplashAdExtraData;

public class KsScene {
    final long posId;
    final int adNum;

    private KsScene(long posId, int adNum) {
        this.posId = posId;
        this.adNum = adNum;
    }

    boolean fills() {
        return posId > 0;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;

        public Builder(long posId) { this.posId = posId; }

        public Builder(String posId) {
            long id;
            try {
                id = Long.parseLong(posId);
            } catch (Exception e) {
                id = -1;
            }
            this.posId = id;
        }

        public Builder adNum(int adNum) { this.adNum = adNum; return this; }

        /**
         * Splash extra data, width and height are dropped; only the position id and ad count reach
         * the scene.
         */
        public Builder setSplashExtraData(SplashAdExtraData data) { return this; }

        public Builder width(int width) { return this; }

        public Builder height(int height) { return this; }

        public KsScene build() { return new KsScene(posId, adNum); }
    }
}
