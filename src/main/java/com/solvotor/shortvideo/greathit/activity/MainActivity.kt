/*
 * Builds the launcher screen from the songs.json asset. Each entry becomes a VideoBean, and the
 * same list feeds both a horizontal guessing pager and a vertical practice list. The activity
 * listens to the pager's adapter for answers. Each answer raises a stored total in PrefsUtils, a
 * right answer also raises a right-answer total, and then that page is redrawn. On return from
 * another screen the whole practice list is redrawn, so its rows reflect preferences written while
 * this screen was hidden.
 */
package com.solvotor.shortvideo.greathit.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.solvotor.shortvideo.greathit.R
import com.solvotor.shortvideo.greathit.SpaceItemDecoration
import com.solvotor.shortvideo.greathit.VideoBean
import com.solvotor.shortvideo.greathit.adapter.PractiseAdapter
import com.solvotor.shortvideo.greathit.adapter.SongGuessingPageAdapter
import com.xmiles.tool.utils.PrefsUtils
import org.json.JSONArray

/**
 * The launcher screen: the song-guessing pages, the practice list and the way into About.
 */
class MainActivity : Activity(), SongGuessingPageAdapter.AnswerListener {

    private val songAdapter = SongGuessingPageAdapter()

    private val practiseAdapter = PractiseAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val songPages = findViewById<RecyclerView>(R.id.rv_song_pages)
        songPages.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // PagerSnapHelper makes the horizontal scroll stop on whole items, so one question page
        // fills the view at a time.
        PagerSnapHelper().attachToRecyclerView(songPages)
        songPages.adapter = songAdapter
        val practiseList = findViewById<RecyclerView>(R.id.rv_practise)
        practiseList.layoutManager = LinearLayoutManager(this)
        practiseList.addItemDecoration(SpaceItemDecoration())
        practiseList.adapter = practiseAdapter
        songAdapter.setOnAnswerListener(this)
        // Both adapters are handed the one list read here, so the pager and the practice list show
        // the songs in the same order.
        val songs = loadSongs()
        songAdapter.appendVideos(songs)
        practiseAdapter.appendVideos(songs)
        findViewById<View>(R.id.tv_about).setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }
    }

    /** Back from PractiseAct, rows show whether their song is learned now. */
    override fun onRestart() {
        super.onRestart()
        practiseAdapter.notifyDataSetChanged()
    }

    override fun onAnswerWrong(position: Int) {
        countAnswer(position, false)
    }

    override fun onAnswerRight(position: Int) {
        countAnswer(position, true)
    }

    private fun countAnswer(position: Int, right: Boolean) {
        // The count is read and then written back plus one, so 4 stored becomes 5. The right count
        // moves only when right is true: five answers with three of them right end as 5 and 3.
        PrefsUtils.putInt("key_greathit_answer_num", PrefsUtils.getInt("key_greathit_answer_num", 0) + 1)
        if (right) {
            PrefsUtils.putInt("key_greathit_answer_right_num", PrefsUtils.getInt("key_greathit_answer_right_num", 0) + 1)
        }
        // Only the answered position is rebound, so that page can show its new state without the
        // other pages being redrawn.
        songAdapter.notifyItemChanged(position)
    }

    private fun loadSongs(): List<VideoBean> {
        // The whole asset is read as text, and use closes the stream before parsing. A missing key
        // makes getInt or getString throw JSONException, and that exception ends onCreate.
        val songs = JSONArray(assets.open("songs.json").bufferedReader().use { it.readText() })
        // Array order is kept, so adapter position n holds the n-th JSON object.
        return (0 until songs.length()).map { index ->
            val song = songs.getJSONObject(index)
            VideoBean(
                song.getInt("id"), song.getString("title"), song.getString("songValue"),
                song.getString("sourceUrl"), song.getString("options"), song.getString("answer")
            )
        }
    }
}
