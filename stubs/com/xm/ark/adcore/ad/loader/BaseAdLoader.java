package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * Stand-in for the ad SDK's ad loader, which can't be had. No ad network answers here, so every
 * load ends as a failed load.
 */
public class BaseAdLoader {
    protected String sourceId;
    protected String defaultSourceId;
    protected String sceneAdId;
    protected String positionId;

    protected BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams adRequest, String defaultAlgorithm) {
        sourceId = adSource.getSourceType();
        defaultSourceId = adConfig.getDefaultSourceId();
        sceneAdId = adConfig.getSceneAdId();
        positionId = adConfig.getAdPositionId();
    }

    public void loadAfterInit() {
        onLoadAdFailed("no ad network answers here");
    }

    protected void onLoadAdFailed(String error) {
    }
}
