/*
 * Holds one batch of key reports as parallel arrays: keyCodes[i] and actions[i] describe the same
 * key, and only the first keyCount entries are meaningful.
 */
package com.yunos.tv.exdeviceservice.keyboard;

/**
 *	按键事件数据结构类。
 *	
 *
 */
public class KeyEventData {
    public int keyCount;
    public int[] keyCodes;
    public int[] actions;

    /**
     * Both arrays have fixed room for 32 entries, and keyCount starts at 0.
     */
    public KeyEventData() {
        keyCount = 0;
        keyCodes = new int[32];
        actions = new int[32];
    }

    @Override
    public String toString() {
        int count = keyCount;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("mSize=").append(keyCount);
        if (count > 0) {
            stringBuilder.append(", ");
        }
        // Only the first keyCount pairs are printed, so stale entries beyond the count stay
        // hidden.
        for (int i = 0; i < count; ++i) {
            stringBuilder.append("mKeyCodes[").append(i).append("]=")
                    .append(keyCodes[i])
                    .append(", mActions[").append(i)
                    .append("]=")
                    .append(actions[i])
                    .append(" ");
        }

        return  stringBuilder.toString();
    }
}
