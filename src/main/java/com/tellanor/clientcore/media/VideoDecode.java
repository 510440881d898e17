/*
 * Decodes an H.264 stream onto a Surface with a MediaCodec used in synchronous mode. Decode
 * creates, configures and starts the decoder on the first frame carrying both SPS and PPS, and
 * starts a RenderThread given this object. It then copies each frame into an input buffer that it
 * dequeues itself. The package-visible fields _MediaCodec, _BufferInfo and _stop are shared with
 * that thread. Stop sets _stop, waits for the thread to end, then stops and releases the codec.
 */
package com.tellanor.clientcore.media;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.tellanor.clientcore.util.MyLog;
import com.tellanor.clientcore.util.Util;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

@SuppressLint("NewApi")
public class VideoDecode {
    private Surface _Surface = null;
    private int _SrcW = 0;
    private int _SrcH = 0;
    MediaCodec _MediaCodec = null;
    /**
     * Cached input buffer array, filled only on API 20 and below; later versions fetch each buffer
     * by index.
     */
    private ByteBuffer[] _InputBuffers = null;
    MediaCodec.BufferInfo _BufferInfo = new MediaCodec.BufferInfo();
    private Thread _Thread = null;
    /**
     * Set by Stop before it joins the render thread.
     */
    boolean _stop = false;

    public VideoDecode(Surface surface, int width, int height)
    {
        _Surface = surface;
        _SrcW = width;
        _SrcH = height;
    }

    public final void Decode(byte[] data)
    {
        byte[] sps, pps;
        MediaFormat mediaFormat;
        int index;
        ByteBuffer buffer;

        // Every exception in creation or feeding is caught and logged below, so a failure drops
        // only the current frame.
        try {
            if (_MediaCodec == null)
            {
                sps = Util.H264.getSPS(data);
                pps = Util.H264.getPPS(data);
                if (sps != null && pps != null)
                {
                    try {
                        _MediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                    } catch (IOException e) {
                        MyLog.e("MediaCodec.createDecoderByType error[" + e.getLocalizedMessage() + "]");
                        e.printStackTrace();
                    }
        
                    if (_MediaCodec != null)
                    {
                        MyLog.i("SPS:" + Util.ByteToHex(sps, sps.length, " "));
                        MyLog.i("PPS:" + Util.ByteToHex(pps, pps.length, " "));
                        mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, _SrcW, _SrcH);
                        if (Util.IsMediaCodecName("omx.allwinner.video.decoder.avc"))
                        {
                            MyLog.i("Modity MediaFormat.KEY_MAX_INPUT_SIZE");
                            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 2073600);
                        }
        
                        mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
                        mediaFormat.setByteBuffer("csd-1", ByteBuffer.wrap(pps));
                        mediaFormat.setInteger("fast-output-mode", 1);
                        try {
                            _MediaCodec.configure(mediaFormat, _Surface, null, 0);
                            _MediaCodec.start();
                        } catch (Exception e) {
                            // The field is cleared before release and the exception is rethrown to
                            // the outer handler, so a later SPS/PPS frame retries creation.
                            MediaCodec codec = _MediaCodec;
                            _MediaCodec = null;
                            codec.release();
                            throw e;
                        }
                        // KITKAT_WATCH is API 20; up to that level, input buffers come from the
                        // array returned by getInputBuffers.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH)
                            _InputBuffers = _MediaCodec.getInputBuffers();
                        else
                            MyLog.i("User 21 Version");
                        // The render thread starts only after a successful start, and only when a
                        // decoder is first created.
                        _Thread = new RenderThread(this);
                        _Thread.setName("Render Thread");
                        _Thread.start();
                        MyLog.i("Create MediaCodec As Receive SPS PPS");
                    }
                }
                else
                    MyLog.i("MediaCodec == null");
            }
     
            if (_MediaCodec != null)
            {
                // Waits up to 50,000 microseconds (50 ms) for a free input buffer; on timeout the
                // frame is dropped, not retried.
                index = _MediaCodec.dequeueInputBuffer(50000);
                if (index >= 0)
                {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH)
                        buffer = _InputBuffers[index];
                    else
                        buffer = _MediaCodec.getInputBuffer(index);

                    ((Buffer)buffer).clear();
                    // The clear above resets position to 0 and limit to capacity; a frame larger
                    // than the buffer throws, and the outer catch logs it.
                    buffer.put(data);
                    // Queued with presentation time 0 and no flags.
                    _MediaCodec.queueInputBuffer(index, 0, data.length, 0, 0);
                }
                else
                    MyLog.w("there is no valid input buffer, drop this video frame");
            }
        } catch (Exception e) {
            MyLog.e("MediaCodec.Decode error[" + e.getClass().getName() + ", " + e.getLocalizedMessage() + "]");
            e.printStackTrace();
        }
    }

    public final void Stop()
    {
        _stop = true;
        // Waits for the render thread before touching the codec, so the codec is stopped only
        // after that thread ends, unless the wait is interrupted.
        if (_Thread != null && _Thread.isAlive())
        {
            try {
                MyLog.i("Begin Waiting Render Thread Finish");
                _Thread.join();
                MyLog.i("Render Thread Finished");
            } catch (InterruptedException e) {
                MyLog.e("Render Thread InterruptedException[" + e.getLocalizedMessage() + "]");
                e.printStackTrace();
            }
        }
        _Thread = null;

        if (_MediaCodec != null)
        {
            try {
                MyLog.i("MediaCodec.stop");
                _MediaCodec.stop();
            } catch (Exception e) {
                MyLog.e("MediaCodec.stop error[" + e.getClass().getName() + ", " + e.getLocalizedMessage() + "]");
                e.printStackTrace();
            }

            try {
                MyLog.i("MediaCodec.release");
                _MediaCodec.release();
            } catch (Exception e) {
                MyLog.e("MediaCodec.release error[" + e.getClass().getName() + ", " + e.getLocalizedMessage() + "]");
                e.printStackTrace();
            }

            // Cleared so that a later Decode with SPS and PPS builds a new decoder.
            _MediaCodec = null;
        }
    }
}
