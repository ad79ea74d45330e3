/*
 * Immutable event with a single int type. Only two values are posted: 1 for a login-state change
 * and 2 for a bought question module.
 */
package event;

/**
 * Posted on the EventBus when the pages that show user data must reload: after a login or token
 * refresh (TokenManager) and after a logout (ResponseHandler), so a logout is one more login state
 * change; and after the expert-question module was bought (WillFormPayActivity). Each page
 * compares the value with the name it uses for it.
 */
public class FormRefreshEvent {

    public static final int LOGIN_STATE_CHANGED = 1;
    public static final int QUESTION_PAID = 2;

    /**
     * All five aliases equal LOGIN_STATE_CHANGED (1), so a check against any of them matches every
     * login, token refresh and logout event alike; only QUESTION_PAID differs.
     */
    public static final int TYPE_LOGOUT = LOGIN_STATE_CHANGED;
    public static final int TYPE_REFRESH = LOGIN_STATE_CHANGED;
    public static final int MINE_PAGE = LOGIN_STATE_CHANGED;
    public static final int REFRESH_INFO = LOGIN_STATE_CHANGED;
    public static final int REFRESH_WILL_FORMS = LOGIN_STATE_CHANGED;

    private final int type;

    public FormRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Reads the same field as getType under another name.
     */
    public int getCode() {
        return type;
    }
}
