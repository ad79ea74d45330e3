// Part of the stand-in for the app's backend server (stubs/server): news lists shown on the home screen.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * news/released/v3, news/message/ and news/reader. Data: news.json (each row has a province
 * "students", or 全国, a "bigType" and a "newsType"), news_messages.json.
 */
public final class NewsRoutes implements Area {

    @Override
    public void register(StubServer s) {
        s.route("GET", "news/released/v3", this::released);
        s.route("GET", "news/message/", this::messages);
        s.route("PUT", "news/reader", this::read);
    }

    /**
     * ?province&bigType&page&pageSize: data = one page of [NewsReleasedListData] of that province
     * and nationwide, whose bigType or newsType is the one asked, pinned ("stick") first, then newest.
     */
    Object released(Request r) {
        String type = r.q("bigType");
        List<JsonObject> rows = r.store.where("news", n -> ConfigRoutes.inProvince(n, r.q("province"))
                && (type == null || type.equals(Store.str(n, "bigType")) || type.equals(Store.str(n, "newsType"))));
        rows.sort(Comparator.comparing((JsonObject n) -> Store.num(n, "stick", 0)).reversed()
                .thenComparing(n -> Store.str(n, "createTime"), Comparator.reverseOrder()));
        JsonArray out = new JsonArray();
        for (JsonObject n : Request.page(rows, r.qInt("page", 1), r.qInt("pageSize", 10))) {
            out.add(Store.pick(n, "newsId", "title", "descripe", "newsType", "linkUrl", "picUrl", "readNumber", "stick", "layoutType", "createTime"));
        }
        return out;
    }

    /** ?students: data = NewsMessage{message[{content, url, createTime}]} for the ticker. */
    Object messages(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject m : ConfigRoutes.forProvince(r.store, "news_messages", r.q("students"))) {
            list.add(Store.pick(m, "content", "url", "createTime"));
        }
        JsonObject o = new JsonObject();
        o.add("message", list);
        return o;
    }

    /** ?newsId: counts one more reader. */
    Object read(Request r) {
        JsonObject n = r.store.find("news", "newsId", r.qInt("newsId", 0));
        if (n == null) {
            throw ApiException.notFound("资讯不存在");
        }
        synchronized (r.store) {
            n.addProperty("readNumber", Store.num(n, "readNumber", 0) + 1);
        }
        return null;
    }
}
