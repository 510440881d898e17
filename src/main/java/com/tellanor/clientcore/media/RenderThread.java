/*
 * Drains decoded frames from the decoder owned by a VideoDecode, reading its codec, buffer info
 * and stop flag directly. Each ready output buffer is released with rendering enabled, so the
 * frame goes to the codec's output surface. Status codes are only logged. The loop ends when the
 * stop flag is set, the codec reference becomes null, or any exception is thrown.
 */
package com.tellanor.clientcore.media;

import android.media.MediaCodec;

import com.tellanor.clientcore.util.MyLog;

class RenderThread extends Thread {
    final VideoDecode videoDecode;

    RenderThread(VideoDecode decode) 
    {
        super();
        videoDecode = decode;
    }

    @Override
    public void run()
    {
        MyLog.i("MediaCodec Render Thread Started");
        int index;
        try {
            while (!videoDecode._stop)
            {
                if (videoDecode._MediaCodec == null)
                {
                    MyLog.i("MediaCodec == null Thread exited");
                    return;
                }
                
                // Waits up to 100000 microseconds (100 ms). With no output, the stop flag and
                // codec are still rechecked at least that often.
                index = videoDecode._MediaCodec.dequeueOutputBuffer(videoDecode._BufferInfo, 100000);

                if (index >= 0)
                    videoDecode._MediaCodec.releaseOutputBuffer(index, true);
                else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
                    MyLog.i("INFO_OUTPUT_BUFFERS_CHANGED");
                else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
                    MyLog.i("New Format " + videoDecode._MediaCodec.getOutputFormat());
                else if (index == MediaCodec.INFO_TRY_AGAIN_LATER)
                {
                    // timed out, poll again
                }
                else
                    MyLog.i("Unknown Output Index: " + index);
            }
        } catch (Exception e) {
            // Any exception ends the thread for good after logging; there is no retry, so
            // rendering stops until a new thread is started.
            MyLog.e("MediaCodec.RenderThread error[" + e.getClass().getName() + ", " + e.getLocalizedMessage() + "]");
            e.printStackTrace();
        }
        MyLog.i("MediaCodec Render Thread Exited");
    }
}
