// Replacement for the danmaku library's loader factory (DanmakuLoaderFactory; obfuscated master.flame.danmaku.b.a.a.c,
// spelled c_2 by GameActivity): a(a) makes the loader of Bilibili-style comment files (read whole into memory).
package master.flame.danmaku.b.a.a;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import master.flame.danmaku.b.a.a_2;
import master.flame.danmaku.b.a.b_2;

public class c_2 {
    public static final String a = "bili";

    public static a_2 a(String tag) {
        return a.equalsIgnoreCase(tag) ? new BiliLoader() : null;
    }

    private static class BiliLoader implements a_2 {
        private byte[] data;

        @Override
        public void a(InputStream stream) throws b_2 {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int len;
                while ((len = stream.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                stream.close();
                data = out.toByteArray();
            } catch (IOException e) {
                throw new b_2(e);
            }
        }

        @Override
        public InputStream a() {
            return data == null ? null : new ByteArrayInputStream(data);
        }
    }
}
