/*
 * Runs PositionAdLoader's loadAfterInit once with a named source and once with an empty one. The
 * base loader ends each load as a failed load, and the test passes as long as neither run throws.
 */
package com.xm.ark.adcore.ad.loader

import com.xm.ark.adcore.ad.data.PositionConfigBean
import com.xm.ark.adcore.ad.source.AdSource
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PositionAdLoaderTest {

    /**
     * Every argument except the source type is fixed.
     */
    private fun loader(sourceType: String) = PositionAdLoader(
        RuntimeEnvironment.getApplication(), AdSource(sourceType),
        PositionConfigBean.PositionConfigItem("position", "scene", "default"),
        object : IAdListener {}, AdWorkerParams(), "algorithm"
    )

    @Test
    fun loadAfterInitRunsThroughAFailedLoadWithOrWithoutASource() {
        loader("source").loadAfterInit()
        loader("").loadAfterInit()
    }
}
