package com.solvotor.shortvideo.greathit.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.solvotor.shortvideo.greathit.R
import com.xmiles.tool.utils.PrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class MainActivityTest {

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        SPUtils.getInstance().clear()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun item(list: Int, position: Int): View =
        activity.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun startShowsTheFirstSongAndTheNumberedListAndCountsARightAnswer() {
        val page = item(R.id.rv_song_pages, 0)
        assertEquals("两只老虎", page.text(R.id.tv_answer_first))
        assertEquals("小星星", page.text(R.id.tv_answer_second))
        assertEquals("1", page.text(R.id.tv_question_num))
        assertEquals("1", item(R.id.rv_practise, 0).text(R.id.tv_num))
        assertEquals("2", item(R.id.rv_practise, 1).text(R.id.tv_num))
        assertEquals("小星星", item(R.id.rv_practise, 1).text(R.id.tv_title))

        page.findViewById<View>(R.id.tv_answer_first).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, PrefsUtils.getInt("key_greathit_answer_num", 0))
        assertEquals(1, PrefsUtils.getInt("key_greathit_answer_right_num", 0))
        assertEquals("猜对数:1", item(R.id.rv_song_pages, 0).text(R.id.tv_right_num))
        assertEquals("2", item(R.id.rv_song_pages, 0).text(R.id.tv_question_num))
    }
}
