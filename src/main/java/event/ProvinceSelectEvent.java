/*
 * Immutable event that holds the picked provinces as SelectionData items, stored by reference and
 * returned as they are by getList.
 */
package event;

import com.talletia.bestwill.bean.SelectionData;

import java.util.ArrayList;

/**
 * Posted by ProvinceListActivity with the target provinces picked there.
 */
public class ProvinceSelectEvent {

    private final ArrayList<SelectionData> list;

    public ProvinceSelectEvent(ArrayList<SelectionData> list) {
        this.list = list;
    }

    public ArrayList<SelectionData> getList() {
        return list;
    }
}
