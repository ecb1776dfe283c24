/*
 * Runs the about screen: once the layout is set it shows the app version and wires five views to
 * back, agreement, privacy, device-info reveal and copy handlers. Views are looked up through
 * getCachedView and reused. Tapping the app name counts down deviceInfoCountdown, and at zero the
 * app_info text is shown with channel, device and SDK details, which a tap on it copies. Each
 * click handler reports the click to analytics after its own work.
 */
package com.solvotor.shortvideo.greathit.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.xm.ark.base.services.IModuleSceneAdService
import com.xm.ark.base.services.ModuleService
import com.xm.ark.support.functions.FunctionEntrance
import com.solvotor.shortvideo.greathit.R
import com.xmiles.tool.utils.ClipboardUtils

import unnamed.ActivityChannelHelper
import unnamed.ChannelHelper
import unnamed.DeviceHelper

class AboutActivity : Activity() {

    // Clicks left before the device info is shown
    private var deviceInfoCountdown = 8

    /**
     * Maps view ids to found views; only non-null lookups are stored, so an id that is missing is
     * searched again on every call.
     */
    @JvmField
    var viewCache = mutableMapOf<Int, View>()

    /**
     * Does nothing for a null view or empty text; otherwise copies the text and shows a short
     * toast.
     */
    private fun copyText(view: TextView?) {
        view?.let {
            if (!TextUtils.isEmpty(it.text)) {
                ClipboardUtils.copyToClipboard(this, it.text.toString())
                ToastUtils.showShort("复制成功")
            }
        }
    }

    fun getCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = findViewById(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached
    }

    @SensorsDataInstrumented
    private fun onAgreementClick(activity: AboutActivity, view: View) {

        FunctionEntrance.launchAgreementPage(activity)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onAppInfoClick(activity: AboutActivity, view: View) {

        activity.copyText(activity.getCachedView(R.id.app_info) as TextView?)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onAppNameClick(activity: AboutActivity, view: View) {

        // From 8, each tap lowers the count: taps 5 to 8 toast 3, 2, 1 and 0, and tap 9 reveals
        // the info. The count stays at 0, so later taps just rebuild the same text.
        if (activity.deviceInfoCountdown == 0) {
            (activity.getCachedView(R.id.app_info) as TextView).visibility = View.VISIBLE
            (activity.getCachedView(R.id.app_info) as TextView).text = String.format(
                "渠道：%s===%s 活动渠道：%s 设备:%s sdk版本:%s ",
                ChannelHelper.getChannel(activity),
                ChannelHelper.getInstallChannel(activity),
                ActivityChannelHelper.getActivityChannel(),
                DeviceHelper.getDeviceId(activity),
                ModuleService.getService(IModuleSceneAdService::class.java).sdkVersionName
            )
        } else {
            activity.deviceInfoCountdown -= 1
            if (activity.deviceInfoCountdown <= 3) {
                ToastUtils.showShort(String.format("还有%s展示设备信息", activity.deviceInfoCountdown))
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onBackClick(activity: AboutActivity, view: View) {

        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onPrivacyClick(activity: AboutActivity, view: View) {

        FunctionEntrance.launchPolicyPage(activity)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Each id must exist in activity_about with the matching widget type, or the hard cast throws.
     */
    fun bindClickListeners() {
        (getCachedView(R.id.about_back) as ImageView).setOnClickListener { view -> onBackClick(this, view) }
        (getCachedView(R.id.about_proto) as LinearLayout).setOnClickListener { view -> onAgreementClick(this, view) }
        (getCachedView(R.id.about_privacy) as LinearLayout).setOnClickListener { view -> onPrivacyClick(this, view) }
        (getCachedView(R.id.about_app_name) as TextView).setOnClickListener { view -> onAppNameClick(this, view) }
        (getCachedView(R.id.app_info) as TextView).setOnClickListener { view -> onAppInfoClick(this, view) }
    }

    fun setupVersionText() {
        (getCachedView(R.id.about_app_version) as TextView).text = String.format("Version %s", AppUtils.getAppVersionName())
        // Listeners are bound here, so calling setupVersionText is what makes the screen
        // clickable.
        bindClickListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before setupVersionText, since getCachedView relies on findViewById against
        // this layout.
        setContentView(R.layout.activity_about)
        setupVersionText()
    }

    @SensorsDataInstrumented
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Passes the new intent to the push tracking helper so push opens are recorded.
        PushAutoTrackHelper.onNewIntent(this, intent)
    }
}
