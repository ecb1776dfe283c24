/*
 * Tests the practice screen when it is started with a two-song list and a position. Preferences
 * are cleared before each test. The tests check the shown title and lyrics, and stepping to the
 * next song until the last. They also check marking a song learned only once, the play button's
 * toggle and its reset at the song's end, and the back button. Learned state is read from a
 * preference key built from the song id, so a second start of the same song sees the flag the
 * first start stored.
 */
package com.solvotor.shortvideo.greathit.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.solvotor.shortvideo.greathit.R
import com.solvotor.shortvideo.greathit.VideoBean
import com.xmiles.tool.utils.PrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PractiseActTest {

    /**
     * The two songs have ids 7 and 8. Ids, not positions, build the learned keys, so the song at
     * position 1 is stored under key_is_learn_song8.
     */
    private val songs = arrayListOf(
        VideoBean(7, "小星星", "一闪一闪亮晶晶", "https://example.com/7.mp3", "小星星,送别", "小星星"),
        VideoBean(8, "送别", "长亭外，古道边", "https://example.com/8.mp3", "送别,小星星", "送别")
    )

    @Before
    fun clearPrefs() {
        SPUtils.getInstance().clear()
    }

    /** Started as PractiseAdapter starts it: the whole list and the tapped position. */
    private fun start(position: Int): PractiseAct {
        val intent = Intent(RuntimeEnvironment.getApplication(), PractiseAct::class.java)
            .putExtra("bean", songs).putExtra("position", position)
        return Robolectric.buildActivity(PractiseAct::class.java, intent).setup().get()
    }

    private fun PractiseAct.click(id: Int) = findViewById<View>(id).performClick()

    private fun PractiseAct.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun PractiseAct.playIcon() = shadowOf(findViewById<ImageView>(R.id.iv_play).drawable).createdFromResId

    @Test
    fun showsTheChosenSongAndNextGoesOnUntilTheLast() {
        val activity = start(0)
        assertEquals("小星星", activity.text(R.id.tv_title))
        assertEquals("一闪一闪亮晶晶", activity.text(R.id.tv_song_content))
        assertEquals("已学会", activity.text(R.id.tv_learned))

        activity.click(R.id.btn_next)
        assertEquals("送别", activity.text(R.id.tv_title))
        // At the last position, a further tap keeps the same song and shows a toast instead of
        // going past the end.
        activity.click(R.id.btn_next)
        assertEquals("送别", activity.text(R.id.tv_title))
        assertEquals("当前已是最大练习题数", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun learningStoresTheFlagAndCountOnceAndClosesThenTheSongShowsDone() {
        val activity = start(1)
        // The first tap stores the flag, raises the practice count from 0 to 1 and finishes the
        // screen. A later start of the same song shows it as done. A tap there only shows a toast,
        // the count stays 1 and the screen stays open.
        activity.click(R.id.tv_learned)
        assertTrue(activity.isFinishing)
        assertTrue(PrefsUtils.getBoolean("key_is_learn_song8", false))
        assertEquals(1, PrefsUtils.getInt("key_greathit_practise_answer_num", 0))

        val again = start(1)
        assertEquals("已完成", again.text(R.id.tv_learned))
        again.click(R.id.tv_learned)
        assertEquals("您已学会该歌曲", ShadowToast.getTextOfLatestToast())
        assertEquals(1, PrefsUtils.getInt("key_greathit_practise_answer_num", 0))
        assertFalse(again.isFinishing)
    }

    @Test
    fun playTogglesTheSongAndItsEndResetsTheIcon() {
        // The media info gives a 2000 ms duration and no preparation delay. The 2500 ms idle
        // passes the end, so completion resets the icon and the next tap starts playing again.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://example.com/7.mp3"), ShadowMediaPlayer.MediaInfo(2000, 0))
        val activity = start(0)
        activity.click(R.id.iv_play)
        assertEquals(R.mipmap.img_cd_play, activity.playIcon())
        activity.click(R.id.iv_play)
        assertEquals(R.mipmap.img_cd_pause, activity.playIcon())

        activity.click(R.id.iv_play)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(R.mipmap.img_cd_pause, activity.playIcon())
        activity.click(R.id.iv_play)
        assertEquals(R.mipmap.img_cd_play, activity.playIcon())
    }

    @Test
    fun backCloses() {
        val activity = start(0)
        activity.click(R.id.iv_back)
        assertTrue(activity.isFinishing)
    }
}
