package unnamed

import com.blankj.utilcode.util.Utils

/**
 * The channel of the running campaign, from the manifest's ACTIVITY_CHANNEL meta-data.
 */
object ActivityChannelHelper {

    fun getActivityChannel(): String = ChannelHelper.getMetaData(Utils.getApp(), "ACTIVITY_CHANNEL")
}
