// Part of the stand-in for the app's backend server (stubs/server): app config, province list, splash ad, images.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * config/v2/province, ad/start, config/msg, config/share/config, config/new/students,
 * config/willForm/, config/oss/, config/feedback/ and static/* (the pictures and pages the data links to).
 * Data: provinces.json, config.json, start_ads.json.
 */
public final class ConfigRoutes implements Area {

    @Override
    public void register(StubServer s) {
        s.route("GET", "config/v2/province", this::provinces);
        s.route("GET", "ad/start", this::startAd);
        s.route("GET", "config/msg", this::message);
        s.route("GET", "config/share/config", this::share);
        s.route("GET", "config/new/students", this::studentsConfig);
        s.route("GET", "config/willForm/", this::willFormConfig);
        s.route("GET", "config/oss/", this::oss);
        s.route("POST", "config/feedback/", this::feedback);
        s.routePrefix("GET", "static/", this::staticFile);
    }

    /** data: [province name] in the order of provinces.json. */
    Object provinces(Request r) {
        JsonArray names = new JsonArray();
        for (JsonObject p : r.store.table("provinces")) {
            names.add(Store.str(p, "name"));
        }
        return names;
    }

    /**
     * ?students: data = the newest splash ad for that province, else a nationwide one (NewsHot).
     * ?students&adsId: records a click on ad adsId (data = its click count).
     */
    Object startAd(Request r) {
        int adsId = r.qInt("adsId", 0);
        if (adsId > 0) {
            JsonObject ad = r.store.find("start_ads", "newsId", adsId);
            if (ad == null) {
                throw ApiException.notFound("广告不存在");
            }
            synchronized (r.store) {
                ad.addProperty("clicks", Store.num(ad, "clicks", 0) + 1);
                return ad.get("clicks");
            }
        }
        String province = r.q("students");
        JsonObject best = null;
        for (JsonObject ad : r.store.table("start_ads")) {
            boolean local = province != null && province.equals(Store.str(ad, "students"));
            if (local || (best == null && "全国".equals(Store.str(ad, "students")))) {
                best = ad;
                if (local) {
                    break;
                }
            }
        }
        return best == null ? null : Store.pick(best, "newsId", "title", "descripe", "content", "newsType", "linkUrl", "picUrl", "createTime", "date");
    }

    /** ?type: data = the tip text for that type ("" when there is none). */
    Object message(Request r) {
        JsonElement text = r.store.doc("config").getAsJsonObject("messages").get(r.need("type"));
        return text == null ? "" : text;
    }

    /** ?key: data = ShareDataBean {title, content, img, data(url)}; unknown keys get the default. */
    Object share(Request r) {
        JsonObject shares = r.store.doc("config").getAsJsonObject("share");
        String key = r.q("key");
        return key != null && shares.has(key) ? shares.get(key) : shares.get("default");
    }

    /**
     * ?students&userId&isNew[&orderId]: data = ConfigStudents of that province (years, batches,
     * subject tracks, default recommendCondition). Provinces without their own entry get the
     * default entry with their name. userId is not checked: some callers pass other values there.
     * isNew=1 (the 3+1+2 editors' CategoryNew grids) gets newConfigCategory as the ';'-joined
     * subject groups of newConfigGroups where the province has them.
     */
    Object studentsConfig(Request r) {
        String province = r.need("students");
        if (r.store.find("provinces", "name", province) == null) {
            throw ApiException.badRequest("省份不存在");
        }
        JsonObject all = r.store.doc("config").getAsJsonObject("students");
        JsonObject c = (all.has(province) ? all.getAsJsonObject(province) : all.getAsJsonObject("default")).deepCopy();
        c.addProperty("students", province);
        c.getAsJsonObject("recommendCondition").addProperty("students", province);
        JsonElement groups = c.remove("newConfigGroups");
        if (r.qInt("isNew", 0) == 1 && groups != null) {
            c.add("newConfigCategory", groups);
        }
        JsonObject saved = EnrollRoutes.savedCondition(r.store, r.qInt("userId", 0), province);
        if (saved != null) {
            c.add("recommendCondition", saved);
        }
        return c;
    }

    /** ?students&year: data = [ConfigWillForm{enrollType, groupConfigInfos[{groupName, majorCount, universityCount}]}]. */
    Object willFormConfig(Request r) {
        JsonObject all = r.store.doc("config").getAsJsonObject("willForm");
        String province = r.q("students");
        return province != null && all.has(province) ? all.get(province) : all.get("default");
    }

    /** ?userId: data = OSS STS credentials (fake ones: uploads fail, as nothing leaves this machine). */
    Object oss(Request r) {
        if (r.userFor(r.qInt("userId", 0)) == null) {
            throw new ApiException(401, 1001, "请先登录");
        }
        return r.store.doc("config").get("oss");
    }

    /** Body FeedbackRequest {userId, feedback, contacts}: stored in the "feedback" table. */
    Object feedback(Request r) {
        r.userFor(r.bInt("userId", 0));
        String text = r.b("feedback");
        if (text == null) {
            throw ApiException.badRequest("请填写反馈内容");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", r.bInt("userId", 0));
        row.addProperty("feedback", text);
        row.addProperty("contacts", r.b("contacts"));
        r.store.insert("feedback", row);
        return null;
    }

    /**
     * static/NAME.png: a small one-colour picture (colour from the name). static/news/ID.html: a
     * plain page with the title and text of news item ID (news, ads and banners share one id range).
     */
    Object staticFile(Request r) throws IOException {
        String name = r.path.substring("static/".length());
        if (name.startsWith("news/") && name.endsWith(".html")) {
            int id = Request.toInt(name.substring(5, name.length() - 5), 0);
            for (String table : new String[]{"news", "start_ads", "scroll_ads", "pic_news"}) {
                JsonObject n = r.store.find(table, "newsId", id);
                if (n != null) {
                    String text = Store.str(n, "content") != null ? Store.str(n, "content") : Store.str(n, "descripe");
                    return Reply.html(200, "<html><head><meta charset=\"utf-8\"><title>" + Store.str(n, "title")
                            + "</title></head><body><h1>" + Store.str(n, "title") + "</h1><p>" + text + "</p></body></html>");
                }
            }
            return Reply.html(404, "<html><body>404</body></html>");
        }
        if (!name.endsWith(".png")) {
            throw ApiException.notFound("文件不存在");
        }
        BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    static boolean inProvince(JsonObject row, String province) {
        String p = Store.str(row, "students");
        return p == null || "全国".equals(p) || p.equals(province);
    }

    static List<JsonObject> forProvince(Store store, String table, String province) {
        return store.where(table, row -> inProvince(row, province));
    }
}
