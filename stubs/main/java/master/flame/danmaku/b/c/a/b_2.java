// Replacement for the danmaku library's Bilibili parser (BiliDanmukuParser; obfuscated master.flame.danmaku.b.c.a.b,
// spelled b_2 by GameActivity): reads <i><d p="time,type,size,color,...">text</d></i> (time in seconds, size in
// dp, colour as a decimal RGB) into comments; kinds that are not shown, and broken entries, are skipped.
package master.flame.danmaku.b.c.a;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import master.flame.danmaku.b.b.a.g;
import master.flame.danmaku.b.b.c_2;
import master.flame.danmaku.b.b.k;
import master.flame.danmaku.b.c.a_2;

public class b_2 extends a_2 {

    @Override
    protected k b() {
        g result = new g();
        if (source == null) {
            return result;
        }
        float density = Resources.getSystem().getDisplayMetrics().density;
        try {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(source, "UTF-8");
            for (int ev = xml.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = xml.next()) {
                if (ev != XmlPullParser.START_TAG || !"d".equals(xml.getName())) {
                    continue;
                }
                String p = xml.getAttributeValue(null, "p");
                String text = xml.nextText();
                String[] v = p == null ? new String[0] : p.split(",");
                if (v.length < 4) {
                    continue;
                }
                try {
                    c_2 item = master.flame.danmaku.b.c.b_2.a(Integer.parseInt(v[1].trim()));
                    if (item == null) {
                        continue;
                    }
                    item.a = (long) (Float.parseFloat(v[0].trim()) * 1000);
                    item.j = Float.parseFloat(v[2].trim()) * density;
                    item.e = (int) (Long.parseLong(v[3].trim()) | 0xFF000000L);
                    item.h = item.e == Color.BLACK ? Color.WHITE : Color.BLACK;
                    item.b = text;
                    result.add(item);
                } catch (NumberFormatException e) {
                    // a broken entry is skipped
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
