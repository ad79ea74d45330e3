/*
 * Builds one ViewPager page per module name, and each page inflates the same layout. Each page
 * fills a four-column school grid for its module and wires three buttons that open
 * SpecialNewsActivity with the module and one of the first three class names. A fourth button
 * opens SpecialSchoolActivity for the module. instantiateItem then calls loadNews, which reads the
 * student origin from preferences and fetches that module's news asynchronously. Its callback
 * parses the JSON data object and fills up to three news lists on that page, or shows the error
 * layout. The modules array sets the page count, and the page position indexes into it for the
 * grid, the buttons and the request.
 */
package app.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.SpecialNewsActivity;
import com.talletia.bestwill.activity.SpecialSchoolActivity;
import com.talletia.bestwill.bean.SpecialInformation;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.NewsAdapter2;
import app.adapter.SpecialSchoolAdapter2;
import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;
import util.SpUtils;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.List;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 专题新闻ViewPager Adapter
 */

public class SpecialNewsPagerAdapter extends PagerAdapter {
    /**
     * Used as the context for inflating, for the adapters and layout managers, for preferences and
     * for starting activities.
     */
    public Activity activity;
    /**
     * One entry per page: its length is the page count, and modules[position] selects the school
     * grid, the news request and the extras sent by the buttons.
     */
    public String[] modules;
    /**
     * Must hold at least three entries, because every page's buttons read classNames[0], [1] and
     * [2] when clicked.
     */
    public String[] classNames;

    /**
     * Both arrays are stored as given; the adapter reads them again from its click listeners and
     * in loadNews.
     */
    public SpecialNewsPagerAdapter(Activity activity, String[] moduleName, String[] className) {
        this.activity = activity;
        this.modules = moduleName;
        this.classNames = className;
    }

    /**
     * The object handed back by instantiateItem is the page view itself, so it can be cast and
     * removed directly.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null or empty module array gives a pager with no pages, so instantiateItem is not
        // needed for any position.
        if (modules == null || modules.length == 0) return 0;
        return modules.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The layout is inflated without a parent and is attached below with container.addView,
        // after every listener and the news request are set up.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_viewpager_special_school_item, null);
        RecyclerView svt_special_city = view.findViewById(R.id.svt_special_city);
        // The grid adapter receives this page's module name, so each page shows schools for its
        // own module.
        final SpecialSchoolAdapter2 specialSchoolAdapter2 = new SpecialSchoolAdapter2(activity, modules[position]);
        svt_special_city.setAdapter(specialSchoolAdapter2);
        // Four columns: for example, ten schools lay out as rows of 4, 4 and 2.
        svt_special_city.setLayoutManager(new GridLayoutManager(activity, 4));
        ImageButton ibt_special_school_more = view.findViewById(R.id.ibt_special_school_more);
        //获取新闻列表
        RecyclerView rvt_special_news2 = view.findViewById(R.id.rvt_special_news2);
        RecyclerView rvt_special_news1 = view.findViewById(R.id.rvt_special_news1);
        RecyclerView rvt_special_news3 = view.findViewById(R.id.rvt_special_news3);
        //网络错误提示
        LinearLayout ll_error_layout = view.findViewById(R.id.ll_error_layout);
        //获取空布局
        final LinearLayout ll_adapter_list_empty = view.findViewById(R.id.ll_adapter_list_empty);
        LinearLayout ll_second_list_empty = view.findViewById(R.id.ll_second_list_empty);
        LinearLayout ll_first_list_empty = view.findViewById(R.id.ll_first_list_empty);
        LinearLayout ll_third_list_empty = view.findViewById(R.id.ll_third_list_empty);
        /**
         * 按钮点击事件
         */
        view.findViewById(R.id.ibt_sudent_guoneidaxue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final and is captured by each listener, so a click sends the module
                // of the page the button sits on, not the pager's current page.
                Intent intent = new Intent(activity, SpecialNewsActivity.class);
                intent.putExtra("module", modules[position]);
                // The three buttons differ only in the class name index they send: 0, 1 or 2.
                intent.putExtra("className", classNames[0]);
                activity.startActivity(intent);
            }
        });
        view.findViewById(R.id.ibt_sudent_guowaidaxue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SpecialNewsActivity.class);
                intent.putExtra("module", modules[position]);
                intent.putExtra("className", classNames[1]);
                activity.startActivity(intent);
            }
        });
        view.findViewById(R.id.ibt_sudent_gaozhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SpecialNewsActivity.class);
                intent.putExtra("module", modules[position]);
                intent.putExtra("className", classNames[2]);
                activity.startActivity(intent);
            }
        });
        /**
         * 院校更多
         */
        ibt_special_school_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more button sends the module under the key "type" rather than "module", and
                // sends no class name.
                Intent intent = new Intent(activity, SpecialSchoolActivity.class);
                intent.putExtra("type", modules[position]);
                activity.startActivity(intent);
            }
        });
        // The grid adapter calls back once its data arrives, and the empty placeholder for the
        // school grid is then hidden.
        specialSchoolAdapter2.setDataListener(new SpecialSchoolAdapter2.OnDataLoadListener() {
            @Override
            public void onDataLoaded() {
                ll_adapter_list_empty.setVisibility(View.GONE);
            }
        });
        //从网络加载新闻
        loadNews(position, rvt_special_news2, rvt_special_news1, rvt_special_news3,
                ll_error_layout, ll_second_list_empty, ll_first_list_empty, ll_third_list_empty);
        // loadNews only enqueues the request, so the page is attached and returned before any news
        // list is filled.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are identified by their root view, so a view belongs to a page only if it is the
        // very object instantiateItem returned.
        return view == object;
    }

    /**
     * The three lists are filled in argument order with the zczx, cjwt and lnzt lists from the
     * response, and each list's empty layout is the argument in the same slot. The error layout is
     * shared by both failure callbacks.
     */
    public final void loadNews(final int position, final RecyclerView rvt_special_news1, final RecyclerView rvt_special_news2, final RecyclerView rvt_special_news3,
                          final LinearLayout ll_error_layout, final LinearLayout ll_first_list_empty, final LinearLayout ll_second_list_empty, final LinearLayout ll_third_list_empty) {
        //获取考生来源
        final SpUtils sp = new SpUtils(activity);
        // The origin is read from the "STUDENTS_ORIGIN" preference; if it is not set, the literal
        // default is sent.
        String origin = sp.getString("STUDENTS_ORIGIN", "广东");
        // A service instance is created on each call, once for every page that is instantiated.
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        //异步发起请求
        bestWillApi.getSpecialNewsApp(origin, modules[position]).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                //源数据
                String string = response.body();
                //转成Json解析
                JsonParser parser = new JsonParser();
                // Expects the body to be a JSON object with a "data" member that is itself an
                // object; otherwise parsing throws inside this callback.
                JsonObject originJson = parser.parse(string).getAsJsonObject();
                //获取data数据部分
                JsonObject twoJson = originJson.get("data").getAsJsonObject();
                Gson gson = new Gson();
                // Gson maps the data object onto SpecialInformation, which exposes the three news
                // lists read below.
                SpecialInformation specialNewsInformation = gson.fromJson(twoJson, SpecialInformation.class);
                // Each of the three lists may be null or empty, and each is checked separately
                // before its RecyclerView is configured.
                List<SpecialInformation.NewsBean> zczxlist = specialNewsInformation.getZczx();
                List<SpecialInformation.NewsBean> cjwtlist = specialNewsInformation.getCjwt();
                List<SpecialInformation.NewsBean> lnztlist = specialNewsInformation.getLnzt();
                //将新闻放到对应的位置
                if (zczxlist != null && zczxlist.size() != 0) {
                    // The layout manager, divider and adapter are set only when the list has
                    // items, so a list with no items keeps its RecyclerView unconfigured.
                    rvt_special_news1.setLayoutManager(new MyLinearLayoutManager(activity));
                    // The value 1 is DividerItemDecoration's vertical orientation, which draws a
                    // line between stacked rows.
                    rvt_special_news1.addItemDecoration(new DividerItemDecoration(activity, 1));
                    // The news adapter also receives the module name for this page.
                    rvt_special_news1.setAdapter(new NewsAdapter2(activity, zczxlist, modules[position]));
                } else
                    ll_first_list_empty.setVisibility(View.GONE);
                if (cjwtlist != null && cjwtlist.size() != 0) {
                    rvt_special_news2.setLayoutManager(new MyLinearLayoutManager(activity));
                    rvt_special_news2.addItemDecoration(new DividerItemDecoration(activity, 1));
                    rvt_special_news2.setAdapter(new NewsAdapter2(activity, cjwtlist, modules[position]));
                } else
                    ll_second_list_empty.setVisibility(View.GONE);
                if (lnztlist != null && lnztlist.size() != 0) {
                    rvt_special_news3.setLayoutManager(new MyLinearLayoutManager(activity));
                    rvt_special_news3.addItemDecoration(new DividerItemDecoration(activity, 1));
                    rvt_special_news3.setAdapter(new NewsAdapter2(activity, lnztlist, modules[position]));
                } else
                    ll_third_list_empty.setVisibility(View.GONE);
            }

            @Override
            public void handleError(Response<String> response) {
                // handleError receives the HTTP response and handleFailure receives only a message
                // string; both react only by showing the page's error layout.
                ll_error_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void handleFailure(String error) {
                // No list is touched on failure, so each list keeps its inflated default state.
                ll_error_layout.setVisibility(View.VISIBLE);
            }
        });
    }

}
