/*
 * Loads ad positions through BaseAdLoader by passing every constructor argument to it, running the
 * base load after initialization, and picking which source id to report when a load fails.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xmiles.step_xmiles.StringDecoder;

import java.util.Locale;

public class PositionAdLoader extends BaseAdLoader {
    protected PositionAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams adRequest, String defaultAlgorithm) {
        // BaseAdLoader receives the arguments unchanged, and the inherited fields such as sourceId
        // are read after this call.
        super(context, adSource, adConfig, adListener, adRequest, defaultAlgorithm);
        // Messages are built but never used
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + sourceId;
    }

    @Override
    public void loadAfterInit() {
        // The base load runs first, before any text is built from the ids.
        super.loadAfterInit();
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + sourceId;
        String warning = StringDecoder.decode("") + sourceId + StringDecoder.decode("") + defaultSourceId + StringDecoder.decode("");
    }

    @Override
    protected void onLoadAdFailed(String error) {
        // Falls back to defaultSourceId when this.sourceId is empty or equals the decoded string.
        String sourceId = TextUtils.isEmpty(this.sourceId) || StringDecoder.decode("").equals(this.sourceId) ? defaultSourceId : this.sourceId;
        // Locale.CHINA fixes the formatting no matter what the device locale is.
        String.format(Locale.CHINA,
                StringDecoder.decode(""),
                PositionAdLoader.class.getSimpleName(),
                sceneAdId,
                positionId,
                sourceId);
    }
}
