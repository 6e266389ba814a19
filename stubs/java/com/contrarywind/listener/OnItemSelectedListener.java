// Stand-in for Android-PickerView's selection listener (not served).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
