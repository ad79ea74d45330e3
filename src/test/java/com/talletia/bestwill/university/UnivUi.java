/*
 * Sets up the university tests' device state and reads their screens. prefs and started reset the
 * app's shared preferences to a logged-out state past the first-run guide. login builds on that:
 * it creates the server user if needed, logs in over HTTP and copies the returned id, tokens and
 * role into the same preferences. The view helpers wait for texts, find a visible TextView by
 * exact text inside one subtree and tap it, and read the latest toast whether or not it carries
 * its own view. login must run before the screens it serves are started, since the app reads these
 * preferences.
 */
package com.talletia.bestwill.university;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.Screens;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.robolectric.RuntimeEnvironment;
import stubserver.Store;
import util.Md5Utils;

/** What the university tests need beyond Screens: a login, taps inside one panel, the toast. */
final class UnivUi {

    private UnivUi() {
    }

    static SharedPreferences prefs() {
        // The file name and MODE_PRIVATE must match what the app reads, or the keys written here
        // would go unseen by it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("SpUtil2025", Context.MODE_PRIVATE);
    }

    /** Past the first-run guide, province 广东, logged out. */
    static void started() {
        // clear() runs first, so a login left in the file by an earlier test is dropped; commit()
        // writes synchronously, so the next activity started already sees these values.
        prefs().edit().clear().putBoolean("SHOW_POLICY", false).putBoolean("POLICY_CONFIRM", true)
                .putString("STUDENTS_ORIGIN", "广东").putString("STUDENTS_CITY", "广州").commit();
    }

    /** A student of this test class's own (created once), logged in through the server's v2/login. */
    static int login(String phone) throws Exception {
        started();
        Store store = Screens.server().store();
        // The user is created only when the store lacks it, so calling login twice with one phone
        // reuses the same row.
        if (store.userByName(phone) == null) {
            store.createUser(phone, Md5Utils.md5("123456")).students = "广东";
        }
        // The phone goes into the JSON as is, so it should be plain digits; the password is sent
        // as the same MD5 digest the user was created with.
        String body = "{\"name\":\"" + phone + "\",\"pwd\":\"" + Md5Utils.md5("123456") + "\",\"device\":\"t-univ\"}";
        HttpResponse<String> r = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create(Screens.server().baseUrl() + "v2/login"))
                        .header("Content-Type", "application/json")
                        .POST(HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString());
        // Needs data.userId and the token's accessToken, refreshToken and role; an answer without
        // them fails the test here with an exception.
        JsonObject d = JsonParser.parseString(r.body()).getAsJsonObject().getAsJsonObject("data");
        JsonObject token = d.getAsJsonObject("token");
        prefs().edit().putInt("USER_ID", d.get("userId").getAsInt())
                .putString("ACCESS_TOKEN", token.get("accessToken").getAsString())
                .putString("REFRESH_TOKEN", token.get("refreshToken").getAsString())
                .putString("USER_TYPE", token.get("role").getAsString()).commit();
        return d.get("userId").getAsInt();
    }

    /** Waits until every text shows, and fails naming what shows instead. */
    static void awaitShown(Screens s, String... texts) {
        java.util.List<String> want = java.util.Arrays.asList(texts);
        if (!s.await(() -> s.texts().containsAll(want))) {
            throw new AssertionError("expected " + want + " in " + s.top().getClass().getSimpleName() + " " + s.texts());
        }
    }

    /** Taps the text shown inside root (a drawer, a list), where the same text shows elsewhere too. */
    static void tapIn(Screens s, View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + root);
        }
        s.tap(v);
    }

    /** The text of the latest toast (the app's toasts carry their own view), or null. */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // A toast with its own view keeps its text in R.id.toast_msg; if that view lacks the id
        // the result is null, not the shadow's text.
        if (t.getView() != null) {
            TextView tv = t.getView().findViewById(com.talletia.bestwill.R.id.toast_msg);
            return tv == null ? null : String.valueOf(tv.getText());
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /**
     * Depth-first in child order, returns the first visible TextView, buttons and edit fields
     * included, whose text equals the given one exactly. An INVISIBLE or GONE view hides its whole
     * subtree, and null means no match.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = find(g.getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
