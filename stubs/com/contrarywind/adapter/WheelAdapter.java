// Stand-in for Android-PickerView's wheel (not served here): only the members this app calls.
package com.contrarywind.adapter;

/**
 * The items a {@link com.contrarywind.view.WheelView} shows, by index.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
