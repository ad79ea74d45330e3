// Part of the stand-in for the app's backend server (stubs/server): the web pages the app opens on its other hosts.
package stubserver;

import com.google.gson.JsonObject;

/**
 * Plain pages outside the API: document/NAME.html (the agreement, legal and usage pages of
 * documents.json), ai/sseTest.html?userId (the AI assistant, for that user) and h5/index.html#/ROUTE?PARAMS
 * (the H5 pages; the route and its parameters follow the '#', which no browser sends, so the
 * page shows them itself).
 */
public final class PageRoutes implements Area {

    @Override
    public void register(StubServer s) {
        s.routePrefix("GET", "document/", this::document);
        s.route("GET", "ai/sseTest.html", this::ai);
        s.route("GET", "h5/index.html", r -> page("高考志愿", "<h1 id=\"title\"></h1><ul id=\"params\"></ul><script>"
                + "var h=location.hash.replace(/^#\\/?/,''),q=h.indexOf('?'),route=q<0?h:h.substring(0,q);"
                + "document.getElementById('title').textContent=route=='jobAnalysis'?'就业分析':route;"
                + "new URLSearchParams(q<0?'':h.substring(q+1)).forEach(function(v,k){var li=document.createElement('li');"
                + "li.textContent=k+'：'+v;document.getElementById('params').appendChild(li);});</script>"));
    }

    Object document(Request r) {
        JsonObject d = r.store.doc("documents").getAsJsonObject(r.path.substring("document/".length()));
        return d == null ? Reply.html(404, "<html><body>404</body></html>")
                : page(Store.str(d, "title"), "<h1>" + Store.str(d, "title") + "</h1><p>" + Store.str(d, "body") + "</p>");
    }

    /** ?userId: the assistant greets that user (a guest for 0 or an unknown id). */
    Object ai(Request r) {
        Store.User u = r.store.user(r.qInt("userId", 0));
        String who = u == null ? "游客" : escape(u.nickName != null ? u.nickName : u.name) + "（用户" + u.id + "）";
        return page("AI志愿助手", "<h1>AI志愿助手</h1><p>你好，" + who + "，请输入你想问的志愿问题。</p>");
    }

    static Reply page(String title, String body) {
        return Reply.html(200, "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>");
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
