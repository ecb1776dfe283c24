package unnamed

import android.content.Context
import android.content.pm.PackageManager
import com.xmiles.tool.utils.PrefsUtils

/**
 * The channel the app was built for, from the manifest's CHANNEL meta-data.
 */
object ChannelHelper {

    fun getChannel(context: Context): String = getMetaData(context, "CHANNEL")

    /** The channel seen at the first start, kept from then on. */
    fun getInstallChannel(context: Context): String {
        var channel = PrefsUtils.getString("key_install_channel", "")
        if (channel.isEmpty()) {
            channel = getChannel(context)
            PrefsUtils.putString("key_install_channel", channel)
        }
        return channel
    }

    fun getMetaData(context: Context, name: String): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString(name) ?: ""
    }
}
