package com.xm.ark.adcore.ad.data;

/**
 * Stand-in for the ad SDK's ad position config, which can't be had: only what the loader reads.
 */
public class PositionConfigBean {
    public static class PositionConfigItem {
        private final String adPositionId;
        private final String sceneAdId;
        private final String defaultSourceId;

        public PositionConfigItem(String adPositionId, String sceneAdId, String defaultSourceId) {
            this.adPositionId = adPositionId;
            this.sceneAdId = sceneAdId;
            this.defaultSourceId = defaultSourceId;
        }

        public String getAdPositionId() {
            return adPositionId;
        }

        public String getSceneAdId() {
            return sceneAdId;
        }

        public String getDefaultSourceId() {
            return defaultSourceId;
        }
    }
}
