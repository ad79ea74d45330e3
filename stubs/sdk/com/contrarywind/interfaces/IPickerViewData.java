// Stand-in for Android-PickerView's item text interface (com.contrarywind.interfaces.IPickerViewData).
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
