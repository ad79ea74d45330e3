/*
 * Single callback delivering a major string together with a list of MajorConfigData.
 */
package view;

import com.talletia.bestwill.bean.MajorConfigData;

import java.util.ArrayList;

public interface MajorConfigView {
    void showMajorConfig(String major, ArrayList<MajorConfigData> majorsList);
}
