// Stand-in for the older (2.x) Android-PickerView options picker (com.bigkoo.pickerview.OptionsPickerView):
// linked columns with a cancel / confirm bar, on the same view as the 4.x stand-in; confirming
// hands the chosen positions to OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends com.bigkoo.pickerview.view.OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private OnOptionsSelectListener selectListener;

    public OptionsPickerView(Context context) {
        super(context, 0, null, false, null);
    }

    public void setPicker(ArrayList<?> options1, ArrayList<? extends List<?>> options2,
                          ArrayList<? extends List<? extends List<?>>> options3, boolean linkage) {
        // The linkage flag is ignored, so the columns are always linked here, whereas in the 2.x
        // library false leaves the three wheels independent.
        setLinkedPicker(options1, options2, options3);
    }

    @Override
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        super.setCyclic(cyclic1, cyclic2, cyclic3);
    }

    @Override
    public void setSelectOptions(int option1, int option2, int option3) {
        super.setSelectOptions(option1, option2, option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void returnData() {
        if (selectListener != null) {
            selectListener.onOptionsSelect(selectedOption(0), selectedOption(1), selectedOption(2));
        }
    }
}
