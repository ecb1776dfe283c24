package unnamed

import android.media.MediaPlayer

/**
 * The app's one shared MediaPlayer: a new song releases the one before it.
 */
object MusicPlayer {

    private var player: MediaPlayer? = null

    /**
     * Plays [url] and hands the player to [onCompletion] when the song ends. With [async] the
     * source is prepared in the background (a network address), otherwise before this returns.
     */
    fun play(url: String, onCompletion: (MediaPlayer) -> Unit, async: Boolean) {
        release()
        player = MediaPlayer().apply {
            setDataSource(url)
            setOnCompletionListener { onCompletion(it) }
            if (async) {
                setOnPreparedListener { it.start() }
                prepareAsync()
            } else {
                prepare()
                start()
            }
        }
    }

    fun stop() {
        player?.stop()
    }

    fun release() {
        player?.release()
        player = null
    }
}
