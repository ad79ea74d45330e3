/*
 * All three checks read PersonDataInterface's static state on every call, so they follow sign-in
 * and sign-out without any caching here.
 */
package com.talletia.bestwill.util;

import com.talletia.bestwill.datainterface.PersonDataInterface;

/**
 * The signed-in state of the older screens, read from the profile the server returned at login
 * (PersonDataInterface): whether someone is signed in, and whether the server marked the user as
 * a VIP. Only a VIP may open the paid content (isAuthorized).
 */
public class UserStateUtils {

    public static boolean isLoggedIn() {
        // An account id above zero means signed in; zero or a negative id means no one is signed
        // in.
        return PersonDataInterface.getAccountID() > 0;
    }

    public static boolean isVip() {
        // Signed-in is checked first, so getUserInfo is only read when there is an account.
        return isLoggedIn() && PersonDataInterface.getUserInfo().getIsVIP();
    }

    public static boolean isAuthorized() {
        return isVip();
    }
}
