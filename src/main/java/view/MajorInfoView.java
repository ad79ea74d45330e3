/*
 * Delivers MajorInfoData and AttentionData to an implementer through two separate callbacks, one
 * per type.
 */
package view;

import com.talletia.bestwill.bean.AttentionData;
import com.talletia.bestwill.bean.MajorInfoData;

public interface MajorInfoView {
    void showMajorInfo(MajorInfoData majorInfoData);

    void showAttention(AttentionData attentionData);
}
