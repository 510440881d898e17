/*
 * Maps each f constant's ordinal to a fixed case number from 1 to 4, so a switch over f can branch
 * on these numbers whatever order f declares its constants in.
 */
package com.alipay.sdk.protocol;

final class i {

    /**
     * f 枚举序号到 switch 分支的映射
     */
    static final int[] $SwitchMap$com$alipay$sdk$protocol$f = new int[f.values().length];

    static {
        // Each store has its own try, so a constant missing from f at run time raises
        // NoSuchFieldError, which is swallowed; that constant's slot then stays 0.
        try {
            $SwitchMap$com$alipay$sdk$protocol$f[f.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$sdk$protocol$f[f.NOT_POP_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$sdk$protocol$f[f.POP_TYPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$sdk$protocol$f[f.TID_REFRESH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }

}
