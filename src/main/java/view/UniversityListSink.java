/*
 * Same setUniversitysList signature as UniversityListReceiver, but an unrelated interface type.
 */
package view;

import com.talletia.bestwill.bean.UniversitysList;

public interface UniversityListSink {
    void setUniversitysList(UniversitysList universitysList);
}
