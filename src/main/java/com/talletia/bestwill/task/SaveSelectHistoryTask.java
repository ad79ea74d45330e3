/*
 * Turns a picked list into search-history entries: one addFindHistory call for each non-null
 * entry, paired with the type at the same position of the flags list.
 */
package com.talletia.bestwill.task;

import com.talletia.bestwill.datainterface.WillDataInterface;
import com.talletia.bestwilldata.entity.NameCodeEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Keeps what the user picked on a selection screen (flag: "university", "subject", "city") as
 * its search history, which WillDataInterface.getFindHistory(flag) reads back. data is the list
 * picked (NameCodeEntity or plain names); flags, when given, is the list of each entry's flag.
 */
public class SaveSelectHistoryTask implements Runnable {
    private final String flag;
    private final Serializable data;
    private final Serializable flags;

    public SaveSelectHistoryTask(String flag, Serializable data, Serializable flags) {
        this.flag = flag;
        this.data = data;
        this.flags = flags;
    }

    @Override
    public void run() {
        // Nothing is saved without a flag or when data is not a List; flags that are not a List
        // count as absent.
        if (flag == null || !(data instanceof List)) {
            return;
        }
        List<?> items = (List<?>) data;
        List<?> itemFlags = flags instanceof List ? (List<?>) flags : null;
        try {
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                // Entries past the end of flags, or all entries when there are no flags, get type
                // 0; e.g. flags ["2"] for two entries gives types 2 and 0.
                int type = itemFlags != null && i < itemFlags.size() ? toInt(itemFlags.get(i)) : 0;
                if (item instanceof NameCodeEntity) {
                    NameCodeEntity entity = (NameCodeEntity) item;
                    WillDataInterface.addFindHistory(entity.getName(), entity.getCode(), flag, type);
                } else if (item != null) {
                    // Any other object is saved by its toString, with an empty code.
                    WillDataInterface.addFindHistory(item.toString(), "", flag, type);
                }
            }
        } catch (Exception e) {
            // An exception ends the loop, so entries before the failing one stay saved and later
            // ones are skipped.
            e.printStackTrace();
        }
    }

    /**
     * Parses the decimal text of value: null becomes "null", and that or any other non-number
     * gives 0.
     */
    private static int toInt(Object value) {
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
