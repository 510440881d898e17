/*
 * Supplies a wheel's items by index, their count and maximum length.
 */
package cn.tellanor.client.view;

public interface WheelAdapter {
    int getItemsCount();
    String getItem(int index);
    int getMaximumLength();
}
