/*
 * Builds toasts from a custom inflated layout and hands them out through one shared instance. Each
 * makeText call inflates a new view, replaces the static toast and text view, and returns that
 * same instance. show, setGravity and cancel then act on whichever toast was built last.
 */
package cn.tellanor.client.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.tellanor.shafa42.R;

public class GlToast {

    private static Toast toast;
    private static TextView textView;

    public static GlToast instance;

    /**
     * Looks up the string resource and delegates to the String overload.
     */
    public static GlToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getString(resId),
                duration);
    }

    public static GlToast makeText(Context context, String text, int duration) {
        if (instance == null) {
            instance = new GlToast();
        }
        View rootView = View.inflate(context, R.layout.layout_tellanor_toast,
                null);
        textView = (TextView) rootView.findViewById(R.id.toast_tv);
        textView.setText(text);
        toast = new Toast(context);
        toast.setView(rootView);
        toast.setDuration(duration);
        return instance;
    }

    public void show() {
        if (toast != null) {
            toast.show();
        }
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (toast != null) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
    }

    /**
     * Cancels only the latest toast, because earlier toasts are no longer referenced.
     */
    public void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

}
