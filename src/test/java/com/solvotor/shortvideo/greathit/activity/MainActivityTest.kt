/*
 * Tests the launcher screen end to end. Each test clears the shared preferences and then sets up a
 * fresh MainActivity on a tall screen. Helpers scroll the pager to a page and let the main looper
 * run, so the view holder exists before it is read. They also read texts, drawables and the two
 * stored answer counts. The tests cover answering, the gap after an answer, the cap on answers,
 * option splitting, playback from the disc, the practice rows and their spacing.
 */
package com.solvotor.shortvideo.greathit.activity

import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.solvotor.shortvideo.greathit.R
import com.solvotor.shortvideo.greathit.adapter.SongGuessingPageAdapter
import com.xmiles.tool.utils.PrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class MainActivityTest {

    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun start() {
        // Preferences are cleared before the activity is built, so counts and learned flags start
        // empty in each test.
        SPUtils.getInstance().clear()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun item(list: Int, position: Int): View =
        controller.get().findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    private fun page(position: Int): View {
        controller.get().findViewById<RecyclerView>(R.id.rv_song_pages).scrollToPosition(position)
        // The 20 ms idle lets the scroll and layout run before the holder is looked up.
        idleFor(20)
        return item(R.id.rv_song_pages, position)
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.backgroundOf(id: Int) = shadowOf(findViewById<View>(id).background).createdFromResId

    private fun View.imageOf(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    /**
     * The pair is (total answers, right answers), the two counts MainActivity stores.
     */
    private fun answers() =
        PrefsUtils.getInt("key_greathit_answer_num", 0) to PrefsUtils.getInt("key_greathit_answer_right_num", 0)

    @Test
    fun startShowsTheFirstSongTheNumberedListAndAboutAndCountsARightAnswer() {
        val page = page(0)
        assertEquals("两只老虎", page.text(R.id.tv_answer_first))
        assertEquals("小星星", page.text(R.id.tv_answer_second))
        assertEquals("1", page.text(R.id.tv_question_num))
        assertEquals("1", item(R.id.rv_practise, 0).text(R.id.tv_num))
        assertEquals("2", item(R.id.rv_practise, 1).text(R.id.tv_num))
        assertEquals("小星星", item(R.id.rv_practise, 1).text(R.id.tv_title))
        controller.get().findViewById<View>(R.id.tv_about).performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)

        page.findViewById<View>(R.id.tv_answer_first).performClick()
        idleFor(20)

        // page(0) is fetched again after the idle because the rebind from notifyItemChanged may
        // use a different holder than the one clicked.
        assertEquals(1 to 1, answers())
        assertEquals(View.VISIBLE, page(0).findViewById<View>(R.id.iv_correct_first).visibility)
        assertEquals("猜对数:1", page(0).text(R.id.tv_right_num))
        assertEquals("2", page(0).text(R.id.tv_question_num))
    }

    @Test
    fun aWrongChoiceIsPaintedAndLaterTapsWithinTheGapOrOnAnAnsweredPageChangeNothing() {
        page(0).findViewById<View>(R.id.tv_answer_second).performClick()
        assertEquals(R.drawable.shape_bg_item_wrong, page(0).backgroundOf(R.id.tv_answer_second))
        assertEquals(1 to 0, answers())

        page(1).findViewById<View>(R.id.tv_answer_second).performClick()
        assertEquals(R.drawable.shape_bg_item_normal, page(1).backgroundOf(R.id.tv_answer_second))
        assertEquals(1 to 0, answers())

        Thread.sleep(1000)
        page(0).findViewById<View>(R.id.tv_answer_first).performClick()
        assertEquals(R.drawable.shape_bg_item_normal, page(0).backgroundOf(R.id.tv_answer_first))
        page(1).findViewById<View>(R.id.tv_answer_second).performClick()
        assertEquals(R.drawable.shape_bg_item_right, page(1).backgroundOf(R.id.tv_answer_second))
        assertEquals(2 to 1, answers())
    }

    @Test
    fun aRecycledPageRepaintsTheUnchosenOptionInDarkText() {
        val list = controller.get().findViewById<RecyclerView>(R.id.rv_song_pages)
        val adapter = list.adapter as SongGuessingPageAdapter
        // Page 0 has its second option chosen and page 1 its first. Binding both to one holder in
        // turn checks that each bind repaints the option left over from the previous bind in the
        // dark #333333 text.
        adapter.getVideo(0).setChoice(2)
        adapter.getVideo(1).setChoice(1)
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        assertEquals(Color.parseColor("#333333"), holder.secondAnswerView.currentTextColor)
        adapter.bindViewHolder(holder, 0)
        assertEquals(Color.parseColor("#333333"), holder.firstAnswerView.currentTextColor)
    }

    @Test
    fun atAHundredAnswersAToastShowsAndNoCountIsStored() {
        // With 100 answers already stored, a tap still paints the choice and shows the finished
        // toast. It stores nothing, leaving the counts at 100 to 0.
        PrefsUtils.putInt("key_greathit_answer_num", 100)
        page(0).findViewById<View>(R.id.tv_answer_first).performClick()
        assertEquals("题目已答完", ShadowToast.getTextOfLatestToast())
        assertEquals(R.drawable.shape_bg_item_right, page(0).backgroundOf(R.id.tv_answer_first))
        assertEquals(100 to 0, answers())
    }

    @Test
    fun optionsSplitOnSemicolonsToo() {
        // Page 2's options are expected to be split on a semicolon rather than a comma.
        assertEquals("送别", page(2).text(R.id.tv_answer_first))
        assertEquals("两只老虎", page(2).text(R.id.tv_answer_second))
    }

    @Test
    fun theDiscPlaysThePageSongStopsOnASecondTapAndResetsWhenTheSongEnds() {
        val url = "https://example.com/greathit/songs/1.mp3"
        // The shadow MediaPlayer needs media info for the address. Here it gets a 3000 ms duration
        // and no preparation delay, so the song ends after three seconds of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3000, 0))
        val disc = page(0).findViewById<View>(R.id.iv_cd_img)
        disc.performClick()
        assertEquals(R.mipmap.img_cd_play, page(0).imageOf(R.id.iv_cd_img))
        disc.performClick()
        assertEquals(R.mipmap.img_cd_pause, page(0).imageOf(R.id.iv_cd_img))

        // The third tap plays again. After 1000 ms the icon still shows playing, and 3000 ms more
        // pass the 3000 ms end, so completion resets the icon.
        disc.performClick()
        idleFor(1000)
        assertEquals(R.mipmap.img_cd_play, page(0).imageOf(R.id.iv_cd_img))
        idleFor(3000)
        assertEquals(R.mipmap.img_cd_pause, page(0).imageOf(R.id.iv_cd_img))
    }

    @Test
    fun aPractiseRowOpensPractiseActWithTheListAndShowsTheLearnedStateWhenBack() {
        item(R.id.rv_practise, 1).findViewById<View>(R.id.tv_go_next).performClick()
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(PractiseAct::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("position", -1))
        // The extras carry the tapped position and the whole list of three songs, not just the
        // tapped song.
        assertEquals(3, (intent.getSerializableExtra("bean") as ArrayList<*>).size)
        assertEquals("去完成", item(R.id.rv_practise, 1).text(R.id.tv_go_next))

        // The flag key ends with a song id, as PractiseAct stores it. The pause-to-resume cycle
        // runs onRestart, which redraws the list, so row 1 shows done and row 0 does not.
        PrefsUtils.putBoolean("key_is_learn_song2", true)
        controller.pause().stop().restart().start().resume()
        idleFor(20)
        assertEquals("已完成", item(R.id.rv_practise, 1).text(R.id.tv_go_next))
        assertEquals("去完成", item(R.id.rv_practise, 0).text(R.id.tv_go_next))
    }

    @Test
    fun onlyTheFirstPractiseRowGetsATopGap() {
        val list = controller.get().findViewById<RecyclerView>(R.id.rv_practise)
        // The first decoration is asked directly for the offsets of children 0 and 1. The list
        // starts with a gap, and each row is followed by the same gap.
        val first = Rect().also { list.getItemDecorationAt(0).getItemOffsets(it, list.getChildAt(0), list, RecyclerView.State()) }
        val second = Rect().also { list.getItemDecorationAt(0).getItemOffsets(it, list.getChildAt(1), list, RecyclerView.State()) }
        assertEquals(first.bottom, first.top)
        assertEquals(0, second.top)
        assertEquals(first.bottom, second.bottom)
    }
}
