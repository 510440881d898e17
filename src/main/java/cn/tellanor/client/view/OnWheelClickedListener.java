/*
 * Callback given the wheel and the index of its clicked item.
 */
package cn.tellanor.client.view;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}
