/*
 * Runs on the UI thread after a reconnect succeeds, hides the loading view, and sets up audio and
 * video playback again before telling the user it worked. The decoders are chosen from the game's
 * ffmpeg and mediacodec flags, and the video decoder and renderer are both attached to the
 * activity's surface.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.GlToast;

import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.Common.AudioDecodeType;
import com.tellanor.clientcore.Common.AudioPlayType;
import com.tellanor.clientcore.Common.VideoDecodeType;
import com.tellanor.clientcore.Common.VideoRenderType;
import com.tellanor.clientcore.Common;

class ReconnectSuccessRunnable implements Runnable {
    final ReconnectThread parent;

    ReconnectSuccessRunnable(ReconnectThread reconnectThread) {
        this.parent = reconnectThread;
    }

    public void run() {
        this.parent.roomManager.hideLoading();
        Common.AudioDecodeType audioDecodeType = Common.AudioDecodeType.Auto;
        if (GameActivity.m_GameInfo.use_ffmpeg) {
            // Audio knows only the ffmpeg flag; mediacodec has no audio setting here, so audio
            // otherwise stays Auto.
            audioDecodeType = Common.AudioDecodeType.FFMpeg;
        }
        this.parent.activity.mStartGameUtils1.setAudioDecodeType(audioDecodeType);
        this.parent.activity.mStartGameUtils1.setAudioPlayType(Common.AudioPlayType.Auto);
        Common.VideoDecodeType videoDecodeType = Common.VideoDecodeType.Auto;
        // The ffmpeg flag wins over mediacodec: with use_ffmpeg false and use_mediacodec true the
        // audio stays Auto and the video becomes MediaCodec.
        if (GameActivity.m_GameInfo.use_ffmpeg) {
            videoDecodeType = Common.VideoDecodeType.FFMpeg;
        } else if (GameActivity.m_GameInfo.use_mediacodec) {
            videoDecodeType = Common.VideoDecodeType.MediaCodec;
        }
        // The surface holder must already have its surface, since the decoder and the renderer
        // both write to it.
        this.parent.activity.mStartGameUtils1.setVideoDecodeType(videoDecodeType, this.parent.activity.m_surfaceView.getHolder().getSurface(), GameActivity.m_GameInfo.ffmpeg_thread_count, this.parent.activity.getPackageName());
        this.parent.activity.mStartGameUtils1.setVideoRenderType(Common.VideoRenderType.Auto, this.parent.activity.m_surfaceView.getHolder().getSurface());
        // Playback is switched on only after every decode and render type is set.
        this.parent.activity.mStartGameUtils1.switchAvc(true, true, true);
        GlToast.makeText(this.parent.activity, R.string.reconnect_gs_sucess, 1).show();
    }
}
