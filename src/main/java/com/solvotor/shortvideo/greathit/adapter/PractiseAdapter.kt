/*
 * Shows a numbered list of VideoBean songs, each with a button whose label and background depend
 * on a per-song boolean read from preferences. appendVideos grows the backing list and reports
 * only the inserted range. A tap on the button starts PractiseAct with the whole list and the
 * tapped index, so that screen works over the same sequence.
 */
package com.solvotor.shortvideo.greathit.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvotor.shortvideo.greathit.R
import com.solvotor.shortvideo.greathit.VideoBean
import com.solvotor.shortvideo.greathit.activity.PractiseAct
import com.xmiles.tool.utils.PrefsUtils

class PractiseAdapter : RecyclerView.Adapter<PractiseAdapter.viewHolder>() {

    /**
     * Backing list owned by the adapter; it only grows, through appendVideos, so positions already
     * bound stay valid.
     */
    private val videoList = ArrayList<VideoBean>()

    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goNextView = itemView.findViewById<TextView>(R.id.tv_go_next)
        val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        val numView = itemView.findViewById<TextView>(R.id.tv_num)
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.practise_adapter_item, parent, false)
        return viewHolder(itemView)
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        // The key is built by concatenation, so id 42 gives "key_is_learn_song42"; an unset key
        // reads as false, so a new song shows the not-finished state.
        val isLearned = PrefsUtils.getBoolean("key_is_learn_song" + videoList.get(position).getId(), false)
        if (isLearned) {
            holder.goNextView.text = "已完成"
            holder.goNextView.setBackgroundResource(R.drawable.shape_e7d8ff_crn18)
        } else {
            holder.goNextView.text = "去完成"
            holder.goNextView.setBackgroundResource(R.drawable.shape_b284fc_crn18)
        }
        holder.goNextView.setOnClickListener {
            val intent = Intent(holder.itemView.context, PractiseAct::class.java)
            // The full list is passed rather than the single bean, with position as the index into
            // it.
            intent.putExtra("bean", videoList)
            intent.putExtra("position", position)
            holder.itemView.context.startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        holder.titleView.text = videoList.get(position).getTitle()
        // The shown number is 1-based: position 0 displays "1".
        holder.numView.text = (position + 1).toString()
    }

    fun appendVideos(newVideos: List<VideoBean>) {
        val start = videoList.size // 记录当前列表的长度
        videoList.addAll(newVideos)
        // With 3 items and 2 new ones, start is 3, so rows 3 and 4 are reported as inserted.
        notifyItemRangeInserted(start, newVideos.size) // 通知适配器发生了数据插入
    }
}
