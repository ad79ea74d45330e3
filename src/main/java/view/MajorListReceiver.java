/*
 * Single callback delivering a MajorList; same signature as MajorListSink, but a distinct type.
 */
package view;

import com.talletia.bestwill.bean.MajorList;

public interface MajorListReceiver {
    void setMajorList(MajorList majorList);
}
