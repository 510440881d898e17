// Stand-in for the Xiaomi game center SDK's signed-in account (com.xiaomi.gamecenter.sdk.entry.MiAccountInfo).
// The stand-in signs nobody in, so none is ever made; the callers only receive it.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
