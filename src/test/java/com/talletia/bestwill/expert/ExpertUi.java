/*
 * Static helpers shared by the expert tests. login posts to the stub server's v2/login and writes
 * the returned tokens and user id into the app's preferences, so that screens started afterwards
 * run as that user. The other helpers read the view tree of the current screen to find texts, list
 * rows and list entries. containing, scrollTo and all skip any view that is not VISIBLE, together
 * with everything under it.
 */
package com.talletia.bestwill.expert;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.Screens;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import util.Md5Utils;

/** What the experts tests share: a real login, intents, finding rows and texts. */
final class ExpertUi {

    /**
     * Fixed phone numbers of seeded accounts. EXPERT_ID is the id that store rows carry for the
     * EXPERT account.
     */
    static final String STUDENT = "13800138000";
    static final String EXPERT = "13900139001";
    static final int EXPERT_ID = 2001;

    private ExpertUi() {
    }

    static SharedPreferences prefs() {
        // login writes into this preferences file, and helpers read it back from here.
        return RuntimeEnvironment.getApplication().getSharedPreferences("SpUtil2025", Context.MODE_PRIVATE);
    }

    /** Logs in through the server's v2/login and stores what the app keeps from the answer; returns the user id. */
    static int login(String phone) throws Exception {
        // Every account signs in with the same password, sent as its Md5Utils hash.
        String body = "{\"name\":\"" + phone + "\",\"pwd\":\"" + Md5Utils.md5("123456") + "\",\"device\":\"t-experts\"}";
        HttpResponse<String> r = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create(Screens.server().baseUrl() + "v2/login"))
                        .header("Content-Type", "application/json")
                        .POST(HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString());
        // The reply's data object holds userId and a token object. A reply without them fails with
        // an exception here.
        JsonObject d = JsonParser.parseString(r.body()).getAsJsonObject().getAsJsonObject("data");
        JsonObject token = d.getAsJsonObject("token");
        // Besides the tokens, the method sets the policy flags, the origin and city, and the user
        // name and type. commit writes synchronously, so a screen started right after login reads
        // these values.
        prefs().edit().putBoolean("SHOW_POLICY", false).putBoolean("POLICY_CONFIRM", true)
                .putString("STUDENTS_ORIGIN", "广东").putString("STUDENTS_CITY", "广州")
                .putString("USER_NAME", phone)
                .putInt("USER_ID", d.get("userId").getAsInt())
                .putString("ACCESS_TOKEN", token.get("accessToken").getAsString())
                .putString("REFRESH_TOKEN", token.get("refreshToken").getAsString())
                .putLong("EXPIRE_TIME", token.get("expireTime").getAsLong())
                .putString("USER_TYPE", token.get("role").getAsString()).commit();
        return d.get("userId").getAsInt();
    }

    static Intent in(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    static boolean shows(Screens s, String part) {
        // Matches substrings across every text the screens report, so a longer text that contains
        // part also counts.
        return s.texts().stream().anyMatch(t -> t.contains(part));
    }

    /** What shows, for failure messages. */
    static String where(Screens s) {
        return (s.top() == null ? "no screen" : s.top().getClass().getSimpleName()) + " " + s.texts();
    }

    /** The list row (a RecyclerView's child) that holds the view. */
    static View row(View v) {
        // v must lie inside a RecyclerView. If it does not, the walk climbs past the root view and
        // the cast fails.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The first shown TextView under root whose text contains part, or null. */
    static View containing(View root, String part) {
        // A view that is not VISIBLE hides its whole subtree from the search.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The search is depth-first in child order, so the first match in drawing order wins over
        // any later, deeper match.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = containing(((ViewGroup) root).getChildAt(i), part);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Scrolls the list row by row until a row shows part; returns that text view. */
    static View scrollTo(Screens s, RecyclerView list, String part) {
        // Scrolls to positions 0, 1, 2 and onward, settling after each so that the newly bound
        // rows are laid out. It stops as soon as the text appears or the list has no positions
        // left; with 8 items it makes at most 8 scrolls.
        for (int i = 0; i < list.getAdapter().getItemCount() && containing(list, part) == null; i++) {
            list.scrollToPosition(i);
            s.settle();
        }
        View v = containing(list, part);
        if (v == null) {
            // The error includes the current screen and its texts, so a missing row can be
            // diagnosed.
            throw new AssertionError("no row shows \"" + part + "\" in " + where(s));
        }
        return v;
    }

    /** Every shown TextView whose text is exactly text. */
    static List<View> all(View v, String text) {
        List<View> out = new ArrayList<>();
        collect(v, text, out);
        return out;
    }

    private static void collect(View v, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // The text must match exactly, unlike containing. contentEquals compares against the
        // view's CharSequence without converting it to a String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }
}
