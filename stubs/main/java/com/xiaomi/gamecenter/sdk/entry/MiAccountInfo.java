// Stand-in for the Xiaomi game center SDK's signed-in account (com.xiaomi.gamecenter.sdk.entry.MiAccountInfo).
// The stand-in's one account, which its sign-in hands over; the callers only receive it.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
