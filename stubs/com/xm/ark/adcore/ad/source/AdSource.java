package com.xm.ark.adcore.ad.source;

/**
 * Stand-in for the ad SDK's ad source, which can't be had: only its source type.
 */
public class AdSource {
    private final String sourceType;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
