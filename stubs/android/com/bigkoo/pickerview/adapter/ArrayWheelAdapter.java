/* Stand-in for the unserved Android-PickerView 3.x library (com.bigkoo.pickerview): only the members this app calls. */
package com.bigkoo.pickerview.adapter;

import java.util.List;

/**
 * Shows the items of a list, each as its toString().
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }
}
