/*
 * Immutable event that pairs a university name with its new follow status, so receivers can match
 * the name against their rows and update the follow mark.
 */
package event;

/**
 * Posted on the EventBus (util.EventUtils.postMessage) when the user follows or unfollows a
 * university, so the lists that show it update its follow mark.
 */
public class AttentionStatusEvent {

    private final int status;
    private final String universityName;

    public AttentionStatusEvent(int status, String universityName) {
        this.status = status;
        this.universityName = universityName;
    }

    /** 1 when the university is followed now, 0 when not. */
    public int getStatus() {
        return status;
    }

    /**
     * Returns the same value as getStatus, because both getters read the one status field.
     */
    public int getAttentionStatus() {
        return status;
    }

    public String getUniversityName() {
        return universityName;
    }
}
