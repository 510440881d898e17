/*
 * Decodes an H.264 stream onto a Surface with an asynchronous MediaCodec whose input is fed from a
 * queue. Decode creates and starts the decoder on the first frame that carries both SPS and PPS.
 * After that it appends every frame to the queue and wakes a waiter. CodecCallback, given this
 * object, takes frames through the static accessors and blocks on the queue while it is empty.
 * Stop raises the stopped flag before waking that waiter, then stops and releases the decoder.
 */
package com.tellanor.clientcore.media;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.tellanor.clientcore.util.MyLog;
import com.tellanor.clientcore.util.Util;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Queue;

@SuppressLint("NewApi")
public class AsyncMediaCodec {
    private Surface _Surface = null;
    private int _SrcW = 0;
    private int _SrcH = 0;
    private MediaCodec _MediaCodec = null;
    private Queue<byte[]> _Buffers = new LinkedList<byte[]>();
    /**
     * Starts true and turns false only after a successful start; the callback's wait loop runs
     * while it is false.
     */
    private boolean _Stoped = true;

    public AsyncMediaCodec(Surface surface, int width, int height)
    {
        _Surface = surface;
        _SrcW = width;
        _SrcH = height;
    }

    /**
     * Package-level accessors give CodecCallback the queue, which also serves as its lock and
     * wait/notify monitor, and the stop flag.
     */
    static Queue<byte[]> getBuffers(AsyncMediaCodec codec)
    {
        return codec._Buffers;
    }

    static boolean isStoped(AsyncMediaCodec codec)
    {
        return codec._Stoped;
    }

    public final void Decode(byte[] data)
    {
        byte[] sps, pps;
        MediaFormat format;

        // Until a decoder exists, frames lacking SPS or PPS are dropped; a failed create or
        // configure leaves the field null, so the next frame carrying both tries again.
        if (_MediaCodec == null)
        {
            sps = Util.H264.getSPS(data);
            pps = Util.H264.getPPS(data);
            if (sps != null && pps != null)
            {
                try {
                    _MediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                } catch (IOException e) {
                    MyLog.e("AsyncMediaCodec.createDecoderByType error[" + e.getLocalizedMessage() + "]");
                    e.printStackTrace();
                }

                if (_MediaCodec != null)
                {
                    MyLog.i("Create AsyncMediaCodec As Receive SPS PPS");
                    // The callback is set before configure, as MediaCodec requires for
                    // asynchronous mode.
                    _MediaCodec.setCallback(new CodecCallback(this));
                    MyLog.i("SPS:" + Util.ByteToHex(sps, sps.length, " "));
                    MyLog.i("PPS:" + Util.ByteToHex(pps, pps.length, " "));
                    format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, _SrcW, _SrcH);
                    // A larger maximum input size is set only for the decoder name checked here.
                    if (Util.IsMediaCodecName("omx.allwinner.video.decoder.avc"))
                    {
                        MyLog.i("Modity MediaFormat.KEY_MAX_INPUT_SIZE");
                        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 2073600);
                    }
                    // SPS and PPS are passed as codec-specific data csd-0 and csd-1; the frame
                    // that carried them is still queued below as normal input.
                    format.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
                    format.setByteBuffer("csd-1", ByteBuffer.wrap(pps));
                    format.setInteger("fast-output-mode", 1);

                    try {
                        _MediaCodec.configure(format, _Surface, null, 0);
                        _MediaCodec.start();
                        _Stoped = false;
                    } catch (Exception e) {
                        MyLog.e("AsyncMediaCodec.configure/start error[" + e.getClass().getName() + ", " + e.getLocalizedMessage() + "]");
                        e.printStackTrace();
                        // Released and cleared on failure, so no half-configured codec is fed.
                        _MediaCodec.release();
                        _MediaCodec = null;
                    }
                }
            }
        }

        if (_MediaCodec != null)
        {
            synchronized(_Buffers)
            {
                // The queue keeps a reference to the caller's array, which is read later when the
                // codec asks for input; notify wakes a callback blocked on the empty queue.
                _Buffers.add(data);
                _Buffers.notify();
            }
        }
    }

    public final void Stop()
    {
        // The flag is set before notifying, so a woken callback sees it and leaves its loop
        // instead of waiting again.
        _Stoped = true;
        if (_MediaCodec != null)
        {
            synchronized(_Buffers)
            {
                _Buffers.notify();
            }

            try {
                MyLog.i("AsyncMediaCodec.stop");
                _MediaCodec.stop();
            } catch (Exception e) {
                MyLog.e("AsyncMediaCodec.stop error[" + e.getClass().getName() + ", " + e.getLocalizedMessage() + "]");
                e.printStackTrace();
            }

            try {
                MyLog.i("AsyncMediaCodec.release");
                _MediaCodec.release();
            } catch (Exception e) {
                MyLog.e("AsyncMediaCodec.release error[" + e.getClass().getName() + ", " + e.getLocalizedMessage() + "]");
                e.printStackTrace();
            }

            // Nulled after release so that a later Decode with SPS and PPS builds a new decoder.
            _MediaCodec = null;
        }
    }
}
