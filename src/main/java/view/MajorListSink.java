/*
 * Same setMajorList signature as MajorListReceiver; an implementer of one does not satisfy the
 * other.
 */
package view;

import com.talletia.bestwill.bean.MajorList;

public interface MajorListSink {
    void setMajorList(MajorList majorList);
}
