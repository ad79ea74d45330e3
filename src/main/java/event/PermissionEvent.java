/*
 * Immutable event holding one int that names the right just gained. The values 0 to 16 are the
 * ones posted, and every other named constant is an alias of one of them.
 */
package event;

/**
 * Posted on the EventBus (util.EventUtils.postSelection) when the user's rights change: a VIP card
 * or a single module was bought (WillFormPayActivity) or a VIP card was activated
 * (VipActivateActivity). The one int says which; screens compare it with the names they use for
 * the case they wait for, so those names are aliases of the posted values below.
 */
public class PermissionEvent {

    // Posted values, one per bought module (WillFormPayActivity) and the card activation.
    public static final int OTHER = 0;
    public static final int VIP_CARD = 1;
    public static final int selection = 2;
    public static final int EXPERT_QUESTION = 3;
    public static final int ONE_KEY_WILL_FORM = 4;
    public static final int WILL_FORM_REPORT = 5;
    public static final int UNIVERSITY_REPORT = 6;
    public static final int PERSONALITY_TEST = 7;
    public static final int SUBJECT_TO_SCHOOL = 8;
    public static final int SAME_SCORE = 9;
    public static final int SUBJECT_TO_MAJOR = 10;
    public static final int ADD_SCORE = 11;
    public static final int MAJOR_TO_SCHOOL = 12;
    public static final int PROBABILITY = 13;
    public static final int UNIVERSITY_PK = 14;
    public static final int MAJOR_PK = 15;
    public static final int WILL_FORM_EXPORT = 16;

    // A VIP card was bought.
    public static final int TYPE_FIRST = VIP_CARD;
    /**
     * Because aliases share values, a check on one name also matches events posted under another;
     * for example TYPE_VIP and VIP_OPENED both equal 1.
     */
    public static final int TYPE_VIP = VIP_CARD;
    public static final int TYPE_VIP_PAID = VIP_CARD;
    public static final int VIP_PURCHASED = VIP_CARD;
    public static final int VIP_OPENED = VIP_CARD;
    public static final int GRANTED = VIP_CARD;
    public static final int PERMISSION_CHANGED = VIP_CARD;
    public static final int REFRESH_TOKEN = VIP_CARD;

    // A VIP card was activated.
    public static final int TYPE_MEMBER = selection;
    /**
     * Every activation alias equals 2, which is the value of the constant named selection.
     */
    public static final int TYPE_VIP_GRANTED = selection;
    public static final int TYPE_VIP_ACTIVATED = selection;
    public static final int VIP_GRANTED = selection;
    public static final int VIP_RENEWED = selection;

    // A single module was bought.
    public static final int TYPE_SECOND = ADD_SCORE;
    /**
     * Single-module aliases follow no pattern: REQUEST_CODE is 3 (expert question), TYPE_RETRY is
     * 7, RESTORED is 8, SINGLE_GRANTED is 10 and TYPE_SECOND is 11 (add score), so check the
     * target value before reusing a name.
     */
    public static final int REQUEST_CODE = EXPERT_QUESTION;
    public static final int TYPE_RETRY = PERSONALITY_TEST;
    public static final int RESTORED = SUBJECT_TO_SCHOOL;
    public static final int SINGLE_GRANTED = SUBJECT_TO_MAJOR;
    public static final int TYPE_PERMISSION_GRANTED = MAJOR_TO_SCHOOL;
    public static final int SINGLE_PURCHASED = UNIVERSITY_REPORT;
    public static final int TYPE_GRANTED = UNIVERSITY_PK;
    public static final int PHONE_GRANTED = MAJOR_PK;
    public static final int ALWAYS_GRANTED = WILL_FORM_EXPORT;
    // Nothing posts a refusal.
    public static final int TYPE_DENIED = -1;

    private final int type;

    public PermissionEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * getType, getCode and getRequestCode all return the same field.
     */
    public int getCode() {
        return type;
    }

    public int getRequestCode() {
        return type;
    }
}
