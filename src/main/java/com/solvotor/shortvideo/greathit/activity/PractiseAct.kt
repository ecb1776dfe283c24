/*
 * Steps through a list of songs passed in by intent, showing each one's title and scrollable song
 * text and playing its audio on demand. inflateBinding reads the list and start position, and
 * initView redraws the page for currentIndex. isPlaying mirrors the play/pause icon, and play,
 * completion, next and destroy all stop or release MusicPlayer to keep them in step. Marking a
 * song learned stores a per-song flag, bumps a total count in prefs, and closes the screen.
 */
package com.solvotor.shortvideo.greathit.activity

import android.media.MediaPlayer
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.xm.ark.base.utils.toast.ToastUtils
import com.solvotor.shortvideo.greathit.R
import com.solvotor.shortvideo.greathit.VideoBean
import com.solvotor.shortvideo.greathit.databinding.ActivityPractiseBinding
import com.xmiles.tool.base.activity.AbstractActivity
import com.xmiles.tool.utils.PrefsUtils

import unnamed.MusicPlayer

class PractiseAct : AbstractActivity<ActivityPractiseBinding>() {

    private var isPlaying = false

    private var currentIndex = 0

    private var videoList = ArrayList<VideoBean>()

    override fun initData() {
        bindClickListeners()
    }

    /**
     * Reads videoList[currentIndex], so currentIndex must be within the list; the per-song learned
     * flag picks the button label and background.
     */
    override fun initView() {
        mViewBinding.tvSongContent.movementMethod = ScrollingMovementMethod.getInstance()
        mViewBinding.tvTitle.text = videoList[currentIndex].title
        mViewBinding.tvSongContent.text = videoList[currentIndex].songValue
        if(PrefsUtils.getBoolean("key_is_learn_song"+ videoList[currentIndex].id,false)){
            mViewBinding.tvLearned.text = "已完成"
            mViewBinding.tvLearned.setBackgroundResource(R.drawable.shape_e7d8ff_crn28)
        }else{
            mViewBinding.tvLearned.text = "已学会"
            mViewBinding.tvLearned.setBackgroundResource(R.drawable.shape_b284fc_crn28)
        }
    }

    /**
     * Stops any running audio so it does not outlive the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        MusicPlayer.stop()
        MusicPlayer.release()
    }

    fun bindClickListeners() {
        mViewBinding.ivPlay.setOnClickListener { view -> onPlayClick(this, view) }
        mViewBinding.btnNext.setOnClickListener { view -> onNextClick(this, view) }
        mViewBinding.tvLearned.setOnClickListener { view -> onLearnedClick(this, view) }
        mViewBinding.ivBack.setOnClickListener { view -> onBackClick(this, view) }
    }

    @SensorsDataInstrumented
    private fun onPlayClick(activity: PractiseAct, view: View) {
        // Toggles playback; stopping also releases the player, so the next play starts the song
        // anew.
        if (isPlaying) { isPlaying = false
            mViewBinding.ivPlay.setImageResource(R.mipmap.img_cd_pause)
            MusicPlayer.stop()
            MusicPlayer.release()
        } else {
            isPlaying = true
            mViewBinding.ivPlay.setImageResource(R.mipmap.img_cd_play)
            // The completion callback resets the icon and isPlaying so the next tap plays again.
            MusicPlayer.play(videoList[currentIndex].sourceUrl,{ player -> onPlaybackCompleted(this,player) }, true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onPlaybackCompleted(activity: PractiseAct, player: MediaPlayer) {
        mViewBinding.ivPlay.setImageResource(R.mipmap.img_cd_pause)
        this.isPlaying = false
        MusicPlayer.release()
    }

    @SensorsDataInstrumented
    private fun onBackClick(activity: PractiseAct, view: View) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onNextClick(activity: PractiseAct, view: View) {
        // Advances only when another song follows; on the last one it just toasts. Playback is
        // stopped before the index moves so the old song does not keep playing.
        if(currentIndex<videoList.size-1){
            MusicPlayer.stop()
            MusicPlayer.release()
            isPlaying = false
            currentIndex += 1
            mViewBinding.ivPlay.setImageResource(R.mipmap.img_cd_pause)
            initView()
        }else{
            ToastUtils.showSingleToast(activity,"当前已是最大练习题数")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onLearnedClick(activity: PractiseAct, view: View) {
        if(PrefsUtils.getBoolean("key_is_learn_song"+ videoList[currentIndex].id,false)){
            ToastUtils.showSingleToast(activity,"您已学会该歌曲")
        }else{
            // The total count rises only the first time a song is marked learned, since the flag
            // check above blocks repeats.
            val totalNum = PrefsUtils.getInt("key_greathit_practise_answer_num",0) + 1
            PrefsUtils.putInt("key_greathit_practise_answer_num",totalNum)
            PrefsUtils.putBoolean("key_is_learn_song"+ videoList[currentIndex].id,true)
            finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * initView uses mViewBinding, which this method returns, so videoList and currentIndex are set
     * before initView reads them.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityPractiseBinding {
        intent?.let {
            // The caller must pass an ArrayList of VideoBean under "bean"; position defaults to 0.
            videoList = it.getSerializableExtra("bean") as ArrayList<VideoBean>
            currentIndex = it.getIntExtra("position", 0)
        }
        return ActivityPractiseBinding.inflate(inflater)
    }
}
