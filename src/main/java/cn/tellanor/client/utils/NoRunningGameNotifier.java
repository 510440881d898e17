/*
 * Runnable that logs a warning and shows the there_is_no_runninggame toast with the manager's
 * context, passing 1 as the duration argument.
 */
package cn.tellanor.client.utils;

import cn.tellanor.shafa42.R;

class NoRunningGameNotifier implements Runnable
{
    final LineUpManager manager;

    NoRunningGameNotifier(LineUpManager lineUpManager)
    {
        manager = lineUpManager;
    }

    @Override
    public void run()
    {
        Logger2.warn("GlsUtil", "\u6ca1\u6709\u6b63\u5728\u8fd0\u884c\u6216\u65c1\u89c2\u7684\u6e38\u620f[Toast\u63d0\u793a]");
        GlToast.makeText(manager.context, R.string.there_is_no_runninggame, 1).show();
    }
}
