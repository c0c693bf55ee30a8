/* Stand-in for the unserved Android-PickerView 3.x library (com.bigkoo.pickerview): only the members this app calls. */
package com.bigkoo.pickerview.listener;

/**
 * Told the index a WheelView settled on after the user moved it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
