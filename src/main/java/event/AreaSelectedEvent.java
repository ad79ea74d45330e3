/*
 * Immutable event that carries the three parts of a picked school location: city, district and
 * school name. The constructor sets them once and the receiving screen reads them through the
 * getters.
 */
package event;

/**
 * Posted by ChoiceAreaActivity when a school is picked; WriteAchievementActivity shows it.
 */
public class AreaSelectedEvent {

    private final String city;
    private final String district;
    private final String schoolName;

    public AreaSelectedEvent(String city, String district, String schoolName) {
        this.city = city;
        this.district = district;
        this.schoolName = schoolName;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
