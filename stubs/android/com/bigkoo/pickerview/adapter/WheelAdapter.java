/* Stand-in for the unserved Android-PickerView 3.x library (com.bigkoo.pickerview): only the members this app calls. */
package com.bigkoo.pickerview.adapter;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
