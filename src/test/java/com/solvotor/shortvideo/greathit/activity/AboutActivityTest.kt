/*
 * Drives the About screen under Robolectric, with one activity created and set up for each test
 * instance. The tests check the version text and the hidden device-info panel that tapping the app
 * name reveals. They also check copying that panel's text, and the rows that start the agreement
 * and privacy pages or close the screen.
 */
package com.solvotor.shortvideo.greathit.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.solvotor.shortvideo.greathit.R
import com.xm.ark.support.functions.FunctionEntrance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    private val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** utilcodex draws its own toast view. */
    private fun latestToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun showsVersionName() {
        assertEquals("Version 1.0.0", text(R.id.about_app_version))
    }

    @Test
    fun tappingTheNameCountsDownThenShowsDeviceInfoThatCopies() {
        // Four taps show no toast. The fifth shows a toast with 3 left, the next three count down
        // to 0 at the eighth tap, and the panel is still hidden then. The ninth tap reveals it.
        repeat(4) { click(R.id.about_app_name) }
        assertEquals(0, ShadowToast.shownToastCount())
        click(R.id.about_app_name)
        assertEquals("还有3展示设备信息", latestToast())
        repeat(3) { click(R.id.about_app_name) }
        assertEquals("还有0展示设备信息", latestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.app_info).visibility)

        click(R.id.about_app_name)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.app_info).visibility)
        // The panel text is also passed as the failure message, so a mismatch prints the whole
        // text.
        assertTrue(text(R.id.app_info), text(R.id.app_info).startsWith("渠道：official===official 活动渠道：default"))

        click(R.id.app_info)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(text(R.id.app_info), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", latestToast())
    }

    @Test
    fun rowsOpenTheAgreementAndPrivacyPagesAndBackCloses() {
        click(R.id.about_proto)
        // The agreement row is checked by its data address only. The privacy row is checked by
        // both its VIEW action and its address.
        assertEquals(FunctionEntrance.AGREEMENT_URL, shadowOf(activity).nextStartedActivity.dataString)
        click(R.id.about_privacy)
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(FunctionEntrance.POLICY_URL, privacy.dataString)
        click(R.id.about_back)
        assertTrue(activity.isFinishing)
    }
}
