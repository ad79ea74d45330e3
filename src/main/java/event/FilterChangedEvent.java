/*
 * Immutable event that carries every probability-test filter at once: the province, level,
 * university-type and batch lists, the major name, the sort order and an optional request. It is
 * built once with all seven values, and each receiving tab reads the ones it needs through the
 * getters. The lists are stored by reference, not copied, so any change the sender makes to them
 * after posting is seen by the receivers.
 */
package event;

import com.talletia.bestwill.requestbody.RecommendShcoolRequest;

import java.util.ArrayList;

/**
 * Posted by ProbabilityTestActivity when its filters (provinces, levels, university types,
 * batches, major, sort order) change; each PreferenceFragment tab reloads its list with them.
 * request, when not null, also carries a new score, ranking, enroll type and category.
 */
public class FilterChangedEvent {
    private final ArrayList<String> province;
    private final ArrayList<String> levelList;
    private final ArrayList<String> universityTypeList;
    private final ArrayList<String> enterTypeList;
    private final String majorName;
    private final String priorityType;
    private final RecommendShcoolRequest request;

    /**
     * The arguments come in this order: provinces, levels, university types, batches, major, sort
     * order, request. A swapped list silently filters on the wrong field.
     */
    public FilterChangedEvent(ArrayList<String> province, ArrayList<String> levelList, ArrayList<String> universityTypeList,
                              ArrayList<String> enterTypeList, String majorName, String priorityType, RecommendShcoolRequest request) {
        this.province = province;
        this.levelList = levelList;
        this.universityTypeList = universityTypeList;
        this.enterTypeList = enterTypeList;
        this.majorName = majorName;
        this.priorityType = priorityType;
        this.request = request;
    }

    public ArrayList<String> getProvince() {
        return province;
    }

    public ArrayList<String> getLevelList() {
        return levelList;
    }

    public ArrayList<String> getUniversityTypeList() {
        return universityTypeList;
    }

    public ArrayList<String> getEnterTypeList() {
        return enterTypeList;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getPriorityType() {
        return priorityType;
    }

    /**
     * Null when no new score, ranking, enroll type or category comes with the filters, so
     * receivers check for null before reading it.
     */
    public RecommendShcoolRequest getRequest() {
        return request;
    }
}
