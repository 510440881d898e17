/*
 * Feeds frames from the AsyncMediaCodec's shared queue into a MediaCodec running asynchronously,
 * and releases each output buffer for rendering. Input callbacks block on the queue's monitor
 * until a frame arrives or the codec reports stopped.
 */
package com.tellanor.clientcore.media;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.tellanor.clientcore.util.MyLog;

import java.nio.ByteBuffer;

class CodecCallback extends MediaCodec.Callback {
    final AsyncMediaCodec codec;

    CodecCallback(AsyncMediaCodec obj) 
    {
        super();
        codec = obj;
    }

    @Override
    public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) 
    {
        MyLog.e("AsyncMediaCodec.onError[" + e.getClass().getName() + ", " + e.getLocalizedMessage() + "]");
        codec.Stop();
    }
    @Override
    public void onInputBufferAvailable(MediaCodec mediaCodec, int index) 
    {
        byte[] data;
        ByteBuffer buffer;

        // wait for queued frames until one is fed or the codec is stopped
        while (!AsyncMediaCodec.isStoped(this.codec))
        {
            // The lock is needed both for the poll and for wait(), which throws
            // IllegalMonitorStateException unless the monitor is held.
            synchronized(AsyncMediaCodec.getBuffers(this.codec))
            {
                if (!AsyncMediaCodec.getBuffers(this.codec).isEmpty())
                {
                    data = AsyncMediaCodec.getBuffers(this.codec).poll();
                    if (data != null)
                    {
                        buffer = mediaCodec.getInputBuffer(index);
                        // Rewinding writes the frame from position zero; a frame larger than the
                        // buffer makes put throw.
                        buffer.rewind();
                        buffer.put(data);
                        mediaCodec.queueInputBuffer(index, 0, data.length, 0, 0);
                        return;
                    }
                    MyLog.i("AsyncMediaCodec.onInputBufferAvailable 'poll' return null");
                }

                if (AsyncMediaCodec.isStoped(this.codec))
                    break;
                try {
                    // Releases the lock until the queue is notified; an interrupt is only logged,
                    // then the loop rechecks the stopped flag.
                    AsyncMediaCodec.getBuffers(this.codec).wait();
                } catch (InterruptedException e) {
                    MyLog.e("AsyncMediaCodec.Bug InterruptedException[" + e.getLocalizedMessage() + "]");
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    public void onOutputBufferAvailable(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo info) 
    {
        // Passing true renders the buffer to the configured surface before returning it.
        mediaCodec.releaseOutputBuffer(index, true);
    }
    @Override
    public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat format) 
    {
        MyLog.i("AsyncMediaCodec.onOutputFormatChanged '" + mediaCodec.getName() + "' new format [" + format + "]");
    }
}
