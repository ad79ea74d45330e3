/*
 * Only onBindSuccess and onRequestFailed must be implemented. onVersionChecked has an empty
 * default, so screens that never check their version can ignore it.
 */
package view;

import com.talletia.bestwill.bean.Login;
import com.talletia.bestwill.bean.VersionInfo;

/**
 * The bind-phone screen: the account after its phone was bound, or the server's message.
 */
public interface BindView {
    void onBindSuccess(Login login, String password, String phone);

    void onRequestFailed(String error);

    /** The answer to a version check; a screen that checks its version shows it. */
    default void onVersionChecked(VersionInfo versionInfo) {
    }
}
