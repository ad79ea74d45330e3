/*
 * Single setUniversitysList callback; UniversityListSink and HomeAdView declare the same signature
 * separately.
 */
package view;

import com.talletia.bestwill.bean.UniversitysList;

public interface UniversityListReceiver {
    void setUniversitysList(UniversitysList universitysList);
}
