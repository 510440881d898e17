/*
 * Runs a shell listing of the device node /dev/amstream_vbuf, splits each output line on "-", and
 * saves the third piece to UserPreferences through setVbuf. Reading blocks on the process, so run
 * it off the UI thread.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.UserPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class VideoBufferScanner implements Runnable {

    private final TellanorApplication application;

    VideoBufferScanner(TellanorApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        Process p = null;
        try {
            String sh = "ls -l /dev/amstream_vbuf";
            p = Runtime.getRuntime().exec(sh);
            InputStream is = p.getInputStream();
            BufferedReader bis = new BufferedReader(new InputStreamReader(is));
            String lineStr = new String();
            while ((lineStr = bis.readLine()) != null) {
                // The appended "\r\n" stays on the last piece; for example, "a-b-c" puts "c\r\n"
                // in s[2].
                lineStr = lineStr + "\r\n";
                Logger2.log("str====>" + lineStr);
                String[] s = lineStr.split("-");
                // Each line overwrites the value saved for the previous line, so the last line's
                // piece is the one kept.
                UserPreferences.getInstance(application.getApplicationContext()).setVbuf(s[2]);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

}
