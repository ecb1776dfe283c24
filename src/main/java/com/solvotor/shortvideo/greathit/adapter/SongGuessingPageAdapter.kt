/*
 * Pages through two-option song questions. Each bind fills the option texts from the bean, shows
 * the right-count and question number read from preferences, and repaints both options from the
 * stored choice, so a reused view shows its own question's state. Tapping an option records the
 * choice on the bean, colours it by comparing its text with getAnswer, and reports the result to
 * the AnswerListener given through setOnAnswerListener. Tapping the CD image toggles playback of
 * the bean's source url through MusicPlayer, with the playing state kept on the bean.
 */
package com.solvotor.shortvideo.greathit.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.ark.base.utils.toast.ToastUtils
import com.solvotor.shortvideo.greathit.R
import com.solvotor.shortvideo.greathit.VideoBean
import com.xmiles.tool.utils.PrefsUtils
import unnamed.MusicPlayer

/**
 * Each page is one two-option question. The choice is kept on the bean through getChoice: 0 means
 * unanswered, 1 the first option, 2 the second.
 */
class SongGuessingPageAdapter : RecyclerView.Adapter<SongGuessingPageAdapter.viewHolder>() {

    /**
     * Backing list; it grows only through appendVideos and is read through getVideo and getVideos.
     */
    private val videoList: ArrayList<VideoBean> = ArrayList()
    /**
     * Time of the last accepted answer tap, shared by both option buttons on every page, so a tap
     * within 1000 ms of any earlier accepted tap is ignored.
     */
    private var lastClickTime = 0L
    /**
     * Null until setOnAnswerListener is called; answer taps then still update the view but report
     * nothing.
     */
    private var answerListener: AnswerListener? = null

    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val firstAnswerView = itemView.findViewById<TextView>(R.id.tv_answer_first)
        val secondAnswerView = itemView.findViewById<TextView>(R.id.tv_answer_second)
        val questionNumView = itemView.findViewById<TextView>(R.id.tv_question_num)
        val rightNumView = itemView.findViewById<TextView>(R.id.tv_right_num)
        val firstCorrectIcon = itemView.findViewById<ImageView>(R.id.iv_correct_first)
        val secondCorrectIcon = itemView.findViewById<ImageView>(R.id.iv_correct_second)
        val cdImage = itemView.findViewById<ImageView>(R.id.iv_cd_img)
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.song_guessing_page_item, parent, false)
        return viewHolder(itemView)
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        // The options come as one string split on commas or semicolons, so "A,B" or "A;B" both
        // give ["A", "B"]; with fewer than two parts the option TextViews are not written.
        val optionList = videoList.get(position).getOptions().split(",", ";")
        if (optionList.size >= 2) {
            holder.firstAnswerView.text = optionList.get(0)
            holder.secondAnswerView.text = optionList.get(1)
        }
        // Each bind shows the paused image, whatever the bean's play flag holds.
        holder.cdImage.setImageResource(R.mipmap.img_cd_pause)
        // Both counters come from preferences, not the bean, so every page shows the same figures;
        // the question number is the stored answer count plus one, so 4 answered shows 5.
        holder.rightNumView.text = "猜对数:${PrefsUtils.getInt("key_greathit_answer_right_num", 0)}"
        holder.questionNumView.text =
            (PrefsUtils.getInt("key_greathit_answer_num", 0) + 1).toString()
        // Both options are repainted from the stored choice on every bind because holders are
        // reused. The chosen option gets white text and the right or wrong background, and the
        // other option gets the normal look.
        if (videoList.get(position)
                .getChoice() == 1
        ) {
            holder.firstAnswerView.setTextColor(Color.parseColor("#ffffff"))
            // Correctness is exact text equality between the shown option and getAnswer, so the
            // split option must match the answer string character for character.
            if (holder.firstAnswerView.text.equals(videoList.get(position).getAnswer())) {
                holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                holder.firstCorrectIcon.visibility = View.VISIBLE
            } else {
                holder.firstCorrectIcon.visibility = View.GONE
                holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
            }
            holder.secondAnswerView.setTextColor(Color.parseColor("#333333"))
            holder.secondCorrectIcon.visibility = View.GONE
            holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
        } else if (videoList.get(position)
                .getChoice() == 2
        ) {
            holder.secondAnswerView.setTextColor(Color.parseColor("#ffffff"))
            if (holder.secondAnswerView.text.equals(videoList.get(position).getAnswer())) {
                holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                holder.secondCorrectIcon.visibility = View.VISIBLE
            } else {
                holder.secondCorrectIcon.visibility = View.GONE
                holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
            }
            holder.firstAnswerView.setTextColor(Color.parseColor("#333333"))
            holder.firstCorrectIcon.visibility = View.GONE
            holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
        } else {
            holder.firstAnswerView.setTextColor(Color.parseColor("#333333"))
            holder.secondAnswerView.setTextColor(Color.parseColor("#333333"))
            holder.firstCorrectIcon.visibility = View.GONE
            holder.secondCorrectIcon.visibility = View.GONE
            holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
            holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
        }
        // Toggles on the bean's play flag. When not playing, it starts getSourceUrl and shows the
        // playing image. When playing, it stops the player and shows the paused image. The lambda
        // given to play resets the image and flag and releases the player.
        holder.cdImage.setOnClickListener {
            if (!videoList.get(position).isPlay()) {
                holder.cdImage.setImageResource(R.mipmap.img_cd_play)
                videoList.get(position).setPlay(true)
                MusicPlayer.play(videoList.get(position).getSourceUrl(), { mediaPlayer ->
                    holder.cdImage.setImageResource(R.mipmap.img_cd_pause)
                    videoList.get(position).setPlay(false)
                    MusicPlayer.release()
                }, true)
            } else {
                MusicPlayer.stop()
                holder.cdImage.setImageResource(R.mipmap.img_cd_pause)
                videoList.get(position).setPlay(false)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        holder.firstAnswerView.setOnClickListener {
            // The tap is ignored when it comes within 1000 ms of the last accepted tap or when
            // this question already has a choice, so a page takes only its first answer. The click
            // is still passed to the analytics helper before returning.
            if (System.currentTimeMillis() - lastClickTime < 1000 || videoList.get(position).getChoice() != 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            lastClickTime = System.currentTimeMillis()
            // At 100 or more stored answers a toast says the questions are finished, yet the
            // choice below is still recorded and painted; only the listener calls are skipped.
            if (PrefsUtils.getInt("key_greathit_answer_num", 0) >= 100) {
                ToastUtils.showSingleToast(holder.itemView.context, "题目已答完")
            }
            // Storing the choice before painting lets a later bind of this position reproduce the
            // same look through the branch in onBindViewHolder.
            videoList.get(position).setChoice(1)
            holder.firstAnswerView.setTextColor(Color.parseColor("#ffffff"))
            if (holder.firstAnswerView.text.equals(videoList.get(position).getAnswer())) {
                holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                holder.firstCorrectIcon.visibility = View.VISIBLE
                // The listener hears of a right or wrong answer only while fewer than 100 answers
                // are stored; this adapter never writes the stored counts itself.
                if (PrefsUtils.getInt("key_greathit_answer_num", 0) < 100) {
                    answerListener?.onAnswerRight(position)
                }
            } else {
                holder.firstCorrectIcon.visibility = View.GONE
                holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
                if (PrefsUtils.getInt("key_greathit_answer_num", 0) < 100) {
                    answerListener?.onAnswerWrong(position)
                }
            }
            // Clears the other option's mark and background in case they were painted earlier.
            holder.secondCorrectIcon.visibility = View.GONE
            holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Mirrors the first option's handler with choice 2 and the roles of the two options
        // swapped.
        holder.secondAnswerView.setOnClickListener {
            if (System.currentTimeMillis() - lastClickTime < 1000 || videoList.get(position).getChoice() != 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            lastClickTime = System.currentTimeMillis()
            if (PrefsUtils.getInt("key_greathit_answer_num", 0) >= 100) {
                ToastUtils.showSingleToast(holder.itemView.context, "题目已答完")
            }
            videoList.get(position).setChoice(2)
            holder.secondAnswerView.setTextColor(Color.parseColor("#ffffff"))
            if (holder.secondAnswerView.text.equals(videoList.get(position).getAnswer())) {
                holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                holder.secondCorrectIcon.visibility = View.VISIBLE
                if (PrefsUtils.getInt("key_greathit_answer_num", 0) < 100) {
                    answerListener?.onAnswerRight(position)
                }
            } else {
                holder.secondCorrectIcon.visibility = View.GONE
                holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
                if (PrefsUtils.getInt("key_greathit_answer_num", 0) < 100) {
                    answerListener?.onAnswerWrong(position)
                }
            }
            holder.firstCorrectIcon.visibility = View.GONE
            holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * The position must lie in 0 until getItemCount.
     */
    fun getVideo(position: Int): VideoBean {
        return videoList.get(position)
    }

    fun appendVideos(newVideos: List<VideoBean>) {
        // With 5 pages and 3 new beans, start is 5 and rows 5 to 7 are inserted; earlier pages
        // keep their positions and recorded choices.
        val start = videoList.size // 记录当前列表的长度
        videoList.addAll(newVideos)
        notifyItemRangeInserted(start, newVideos.size) // 通知适配器发生了数据插入
    }

    /**
     * Returns the backing list itself, typed as List, not a copy.
     */
    fun getVideos(): List<VideoBean> {
        return videoList
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setOnAnswerListener(listener: AnswerListener) {
        answerListener = listener
    }

    /**
     * Called from an option tap with that page's position, after the first choice on the page, and
     * only while the stored answer count is below 100.
     */
    interface AnswerListener {
        fun onAnswerWrong(position: Int)
        fun onAnswerRight(position: Int)
    }
}
