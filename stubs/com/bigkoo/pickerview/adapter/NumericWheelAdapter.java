// Stand-in for Android-PickerView (not served here): only the members this app calls.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

/**
 * Wheel items minValue..maxValue (both included); index 0 is minValue.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public Integer getItem(int index) {
        return minValue + index;
    }

    @Override
    public int indexOf(Integer o) {
        return o - minValue;
    }
}
