/*
 * Plain holder for a pointer sample: a position, a mid value and three key-state slots, with a
 * multi-line toString for logging.
 */
package com.yunos.tv.exdeviceservice.amouse;

public class AMouseData {
    public int posX;
    public int posY;
    public int midValue;
    public int[] keyStates;

    public AMouseData() {
        posX = 0;
        posY = 0;
        midValue = 0;
        // Three slots, each starting at 0x7fffffff. toString reads indices 0 to 2, so the array
        // must keep at least three entries.
        keyStates = new int[]{0x7fffffff, 0x7fffffff, 0x7fffffff};
    }

    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("mPosX:").append(posX).append("\n");
        buf.append("mPosY:").append(posY).append("\n");
        buf.append("mMidValue:").append(midValue).append("\n");
        buf.append("mKeyStates[0]:").append(keyStates[0]).append("\n");
        buf.append("mKeyStates[1]:").append(keyStates[1]).append("\n");
        buf.append("mKeyStates[2]:").append(keyStates[2]);
        return buf.toString();
    }
}
