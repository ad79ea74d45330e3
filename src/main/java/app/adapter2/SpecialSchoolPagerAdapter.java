/*
 * Builds the pages of a school ViewPager, one per module name, but uses only two layouts. Position
 * 0 inflates a layout with four school grids and their more buttons, and every other position
 * inflates a second layout with three grids. Each grid gets a SpecialSchoolAdapter for a fixed
 * category literal, and its more button opens SpecialSchoolActivity with that same literal as
 * "type". Three buttons on each page open SpecialNewsActivity with the page's module and one of
 * the first three class names. Each page also calls loadNews, which fetches that module's news
 * asynchronously and fills three news lists or shows the error layout.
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
import app.adapter.SpecialSchoolAdapter;
import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;
import util.SpUtils;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.List;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 专题院校ViewPager Adapter
 */
public class SpecialSchoolPagerAdapter extends PagerAdapter {
    /**
     * Context for inflating, adapters, layout managers, preferences and starting activities.
     */
    public Activity activity;
    /**
     * Length sets the page count; modules[position] is sent with the news request and with the
     * SpecialNewsActivity buttons, but it does not choose the grid categories.
     */
    public String[] modules;
    /**
     * Needs at least three entries, since both layouts' buttons read indexes 0, 1 and 2 on click.
     */
    public String[] classNames;

    /**
     * Both arrays are kept as given and read later from click listeners and from loadNews.
     */
    public SpecialSchoolPagerAdapter(Activity activity, String[] modules, String[] classNames) {
        this.activity = activity;
        this.classNames = classNames;
        this.modules = modules;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the page's root view, so the object passed back here is that
        // view.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null or empty module array gives zero pages.
        if (modules == null || modules.length == 0) return 0;
        return modules.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Only the first page gets the four-category layout. For example, with three modules,
        // pages 1 and 2 both get the second layout with the same three categories, and they differ
        // only in the module used for news and for the news buttons.
        if (position == 0) {
            // Inflated with a null parent and attachToRoot false; the view is attached only at the
            // end of this branch by container.addView.
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_toutiao_viewpager_school_item, null, false);
            RecyclerView svt_special_universal = view.findViewById(R.id.svt_special_universal);
            RecyclerView svt_special_humanity = view.findViewById(R.id.svt_special_humanity);
            RecyclerView svt_special_scintific = view.findViewById(R.id.svt_special_scintific);
            RecyclerView svt_art_school = view.findViewById(R.id.svt_art_school);
            ImageButton ibt_special_universal_more = view.findViewById(R.id.ibt_special_universal_more);
            ImageButton ibt_special_humanity_more = view.findViewById(R.id.ibt_special_humanity_more);
            ImageButton ibt_special_scintific_more = view.findViewById(R.id.ibt_special_scintific_more);
            ImageButton ibt_art_more = view.findViewById(R.id.ibt_art_more);

            //新闻列表
            RecyclerView rvt_special_school1 = view.findViewById(R.id.rvt_special_school1);
            RecyclerView rvt_special_school2 = view.findViewById(R.id.rvt_special_school2);
            RecyclerView rvt_special_school3 = view.findViewById(R.id.rvt_special_school3);
            //网络请求错误
            LinearLayout ll_error_layout = view.findViewById(R.id.ll_error_layout);
            //获取空布局
            LinearLayout ll_jiuDaMeiYuan_empty = view.findViewById(R.id.ll_jiuDaMeiYuan_empty);
            LinearLayout ll_jiuDaYinYue_empty = view.findViewById(R.id.ll_jiuDaYinYue_empty);
            LinearLayout ll_dulisheZhi_empty = view.findViewById(R.id.ll_dulisheZhi_empty);
            LinearLayout ll_yiShuLei_empty = view.findViewById(R.id.ll_yiShuLei_empty);
            LinearLayout ll_second_list_empty1 = view.findViewById(R.id.ll_second_list_empty1);
            LinearLayout ll_first_list_empty1 = view.findViewById(R.id.ll_first_list_empty1);
            LinearLayout ll_third_list_empty1 = view.findViewById(R.id.ll_third_list_empty1);
            //设置适配器以及布局管理器
            SpecialSchoolAdapter specialSchoolAdapter1 = new SpecialSchoolAdapter(activity, "九大美院");
            svt_special_universal.setAdapter(specialSchoolAdapter1);
            // Four columns per grid: for example, nine schools fill rows of 4, 4 and 1.
            svt_special_universal.setLayoutManager(new GridLayoutManager(activity, 4));
            SpecialSchoolAdapter specialSchoolAdapter2 = new SpecialSchoolAdapter(activity, "九大音乐");
            svt_special_humanity.setAdapter(specialSchoolAdapter2);
            svt_special_humanity.setLayoutManager(new GridLayoutManager(activity, 4));
            SpecialSchoolAdapter specialSchoolAdapter3 = new SpecialSchoolAdapter(activity, "独立设置");
            svt_special_scintific.setAdapter(specialSchoolAdapter3);
            svt_special_scintific.setLayoutManager(new GridLayoutManager(activity, 4));
            SpecialSchoolAdapter specialSchoolAdapter4 = new SpecialSchoolAdapter(activity, "艺术类");
            svt_art_school.setAdapter(specialSchoolAdapter4);
            svt_art_school.setLayoutManager(new GridLayoutManager(activity, 4));

            //加载新闻
            loadNews(position, rvt_special_school1, rvt_special_school2, rvt_special_school3, ll_error_layout,
                    ll_second_list_empty1, ll_first_list_empty1, ll_third_list_empty1);

            // Each more button sends the same literal as its grid adapter, so the full list opened
            // matches the category previewed here.
            ibt_special_universal_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SpecialSchoolActivity.class);
                    // The literal must stay identical to the one at the grid adapter above, or the
                    // full list and the preview will show different categories.
                    intent.putExtra("type", "九大美院");
                    activity.startActivity(intent);
                }
            });
            ibt_special_humanity_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SpecialSchoolActivity.class);
                    intent.putExtra("type", "九大音乐");
                    activity.startActivity(intent);
                }
            });
            ibt_special_scintific_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SpecialSchoolActivity.class);
                    intent.putExtra("type", "独立设置");
                    activity.startActivity(intent);
                }
            });
            ibt_art_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SpecialSchoolActivity.class);
                    intent.putExtra("type", "艺术类");
                    activity.startActivity(intent);
                }
            });
            /**
             * 第一个布局中的按钮点击事件
             */
            view.findViewById(R.id.ibt_school_guoneidaxue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SpecialNewsActivity.class);
                    // position is captured as final, so the module sent is the one for the page
                    // that owns this button.
                    intent.putExtra("module", modules[position]);
                    // The three news buttons differ only in the class name index sent: 0, 1 and 2.
                    intent.putExtra("className", classNames[0]);
                    activity.startActivity(intent);
                }
            });
            view.findViewById(R.id.ibt_school_xinxigaozhi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SpecialNewsActivity.class);
                    intent.putExtra("module", modules[position]);
                    intent.putExtra("className", classNames[1]);
                    activity.startActivity(intent);
                }
            });
            view.findViewById(R.id.ibt_school_gaozhi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SpecialNewsActivity.class);
                    intent.putExtra("module", modules[position]);
                    intent.putExtra("className", classNames[2]);
                    activity.startActivity(intent);
                }
            });

            // Each grid adapter gets its own listener that changes only the empty layout next to
            // that grid, so the four grids report independently.
            specialSchoolAdapter1.setListener(new SpecialSchoolAdapter.OnEmptyListener() {
                @Override
                public void onEmpty() {
                    ll_jiuDaMeiYuan_empty.setVisibility(View.GONE);
                }
            });
            specialSchoolAdapter2.setListener(new SpecialSchoolAdapter.OnEmptyListener() {
                @Override
                public void onEmpty() {
                    ll_jiuDaYinYue_empty.setVisibility(View.GONE);
                }
            });
            specialSchoolAdapter3.setListener(new SpecialSchoolAdapter.OnEmptyListener() {
                @Override
                public void onEmpty() {
                    ll_dulisheZhi_empty.setVisibility(View.GONE);
                }
            });
            specialSchoolAdapter4.setListener(new SpecialSchoolAdapter.OnEmptyListener() {
                @Override
                public void onEmpty() {
                    ll_yiShuLei_empty.setVisibility(View.GONE);
                }
            });
            // Attaching happens after every listener is set and the news request is enqueued; the
            // request returns later and fills this page's lists.
            container.addView(view);
            return view;
        } else {
            // Every position other than 0 takes this branch and inflates the second layout.
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_toutiao_viewpager_school_item1, null, false);
            RecyclerView svt_special_veteran = view.findViewById(R.id.svt_special_veteran);
            RecyclerView svt_special_China = view.findViewById(R.id.svt_special_China);
            RecyclerView svt_special_sports = view.findViewById(R.id.svt_special_sports);
            ImageButton ibt_veteran_school_more = view.findViewById(R.id.ibt_veteran_school_more);
            ImageButton ibt_special_China_more = view.findViewById(R.id.ibt_special_China_more);
            ImageButton ibt_special_sports_more = view.findViewById(R.id.ibt_special_sports_more);

            RecyclerView rvt_special_school4 = view.findViewById(R.id.rvt_special_school4);
            RecyclerView rvt_special_school5 = view.findViewById(R.id.rvt_special_school5);
            RecyclerView rvt_special_school6 = view.findViewById(R.id.rvt_special_school6);
            LinearLayout ll_first_list_empty2 = view.findViewById(R.id.ll_first_list_empty2);
            LinearLayout ll_second_list_empty2 = view.findViewById(R.id.ll_second_list_empty2);
            LinearLayout ll_third_list_empty2 = view.findViewById(R.id.ll_third_list_empty2);
            LinearLayout ll_error_layout = view.findViewById(R.id.ll_error_layout);

            LinearLayout ll_yunDongXiaoZhi_empty = view.findViewById(R.id.ll_yunDongXiaoZhi_empty);
            LinearLayout ll_wuZhiXiaozhi_empty = view.findViewById(R.id.ll_wuZhiXiaozhi_empty);
            LinearLayout ll_tiyuLei_empty = view.findViewById(R.id.ll_tiyuLei_empty);
            // The second layout has three category grids, each again keyed by a fixed literal that
            // is shared with its more button below.
            SpecialSchoolAdapter specialSchoolAdapter5 = new SpecialSchoolAdapter(activity, "运动训练院校");
            svt_special_veteran.setAdapter(specialSchoolAdapter5);
            // Same four-column grid as on the first page.
            svt_special_veteran.setLayoutManager(new GridLayoutManager(activity, 4));
            SpecialSchoolAdapter specialSchoolAdapter6 = new SpecialSchoolAdapter(activity, "武术与民族传统体育院校");
            svt_special_China.setAdapter(specialSchoolAdapter6);
            svt_special_China.setLayoutManager(new GridLayoutManager(activity, 4));
            SpecialSchoolAdapter specialSchoolAdapter7 = new SpecialSchoolAdapter(activity, "体育类");
            svt_special_sports.setAdapter(specialSchoolAdapter7);
            svt_special_sports.setLayoutManager(new GridLayoutManager(activity, 4));
            //加载新闻
            loadNews(position, rvt_special_school4, rvt_special_school5, rvt_special_school6,
                    ll_error_layout, ll_first_list_empty2, ll_second_list_empty2, ll_third_list_empty2);

            //点击事件
            ibt_veteran_school_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extra key is "type", as on the first page; the value matches the literal
                    // given to specialSchoolAdapter5.
                    Intent intent = new Intent(activity, SpecialSchoolActivity.class);
                    intent.putExtra("type", "运动训练院校");
                    activity.startActivity(intent);
                }
            });
            ibt_special_China_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SpecialSchoolActivity.class);
                    intent.putExtra("type", "武术与民族传统体育院校");
                    activity.startActivity(intent);
                }
            });
            ibt_special_sports_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SpecialSchoolActivity.class);
                    intent.putExtra("type", "体育类");
                    activity.startActivity(intent);
                }
            });
            /**
             * 第二个布局中的按钮点击事件
             */
            view.findViewById(R.id.ib_sports_policy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These three buttons send the same extras as the first page's news buttons;
                    // only their view ids differ between the two layouts.
                    Intent intent = new Intent(activity, SpecialNewsActivity.class);
                    intent.putExtra("module", modules[position]);
                    intent.putExtra("className", classNames[0]);
                    activity.startActivity(intent);
                }
            });
            view.findViewById(R.id.ib_sports_faq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SpecialNewsActivity.class);
                    intent.putExtra("module", modules[position]);
                    intent.putExtra("className", classNames[1]);
                    activity.startActivity(intent);
                }
            });
            view.findViewById(R.id.ib_sports_previous).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SpecialNewsActivity.class);
                    intent.putExtra("module", modules[position]);
                    intent.putExtra("className", classNames[2]);
                    activity.startActivity(intent);
                }
            });

            // Each listener touches only the empty layout that belongs to its own grid on this
            // second layout.
            specialSchoolAdapter5.setListener(new SpecialSchoolAdapter.OnEmptyListener() {
                @Override
                public void onEmpty() {
                    ll_yunDongXiaoZhi_empty.setVisibility(View.GONE);
                }
            });
            specialSchoolAdapter6.setListener(new SpecialSchoolAdapter.OnEmptyListener() {
                @Override
                public void onEmpty() {
                    ll_wuZhiXiaozhi_empty.setVisibility(View.GONE);
                }
            });
            specialSchoolAdapter7.setListener(new SpecialSchoolAdapter.OnEmptyListener() {
                @Override
                public void onEmpty() {
                    ll_tiyuLei_empty.setVisibility(View.GONE);
                }
            });
            // The same error layout id is looked up in both layouts, so loadNews shows the error
            // view of whichever page made the request.
            container.addView(view);
            return view;

        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A view belongs to a page only if it is the exact root view instantiateItem returned.
        return view == object;
    }


    /**
     * Fills the three news RecyclerViews in argument order with the zczx, cjwt and lnzt lists.
     * Each list is tied to an empty-layout parameter: zczx to the fifth layout argument, cjwt to
     * the sixth and lnzt to the seventh, matching the parameter order declared here. The two pages
     * pass their empty layouts in different orders.
     */
    public final void loadNews(final int position, final RecyclerView rvt_special_school1,
                          final RecyclerView rvt_special_school2, final RecyclerView rvt_special_school3,
                          final LinearLayout ll_error_layout, final LinearLayout ll_second_list_empty,
                          final LinearLayout ll_first_list_empty, final LinearLayout ll_third_list_empty) {
        //获取考生来源
        final SpUtils sp = new SpUtils(activity);
        // Origin comes from the "STUDENTS_ORIGIN" preference, with the literal as the default when
        // it is not set.
        String origin = sp.getString("STUDENTS_ORIGIN", "广东");
        // A new service is created on every call, that is, once for each instantiated page.
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        //异步发起请求
        bestWillApi.getSpecialNewsApp(origin, modules[position]).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                //源数据
                String string = response.body();
                //转成Json解析
                JsonParser parser = new JsonParser();
                // The body must be a JSON object with an object-valued "data" member; anything
                // else throws inside this callback before any list is filled.
                JsonObject originJson = parser.parse(string).getAsJsonObject();
                //获取data数据部分
                JsonObject twoJson = originJson.get("data").getAsJsonObject();
                Gson gson = new Gson();
                // The data object is mapped with Gson to SpecialInformation, whose getters give
                // the three news lists.
                SpecialInformation specialNewsInformation = gson.fromJson(twoJson, SpecialInformation.class);
                List<SpecialInformation.NewsBean> zczxlist = specialNewsInformation.getZczx();
                List<SpecialInformation.NewsBean> cjwtlist = specialNewsInformation.getCjwt();
                List<SpecialInformation.NewsBean> lnztlist = specialNewsInformation.getLnzt();
                //将新闻放到对应的位置
                if (zczxlist != null && zczxlist.size() != 0) {
                    // A list is configured only when it has at least one item; a null or empty
                    // list leaves its RecyclerView with no adapter.
                    rvt_special_school1.setLayoutManager(new MyLinearLayoutManager(activity));
                    // The value 1 is DividerItemDecoration's vertical orientation. Because each
                    // page's views are newly inflated and loadNews runs once per page, each list
                    // gets one divider.
                    rvt_special_school1.addItemDecoration(new DividerItemDecoration(activity, 1));
                    // The news adapter is given this page's module along with the items.
                    rvt_special_school1.setAdapter(new NewsAdapter2(activity, zczxlist, modules[position]));
                } else
                    ll_second_list_empty.setVisibility(View.GONE);
                if (cjwtlist != null && cjwtlist.size() != 0) {
                    rvt_special_school2.setLayoutManager(new MyLinearLayoutManager(activity));
                    rvt_special_school2.addItemDecoration(new DividerItemDecoration(activity, 1));
                    rvt_special_school2.setAdapter(new NewsAdapter2(activity, cjwtlist, modules[position]));
                } else
                    ll_first_list_empty.setVisibility(View.GONE);
                if (lnztlist != null && lnztlist.size() != 0) {
                    rvt_special_school3.setLayoutManager(new MyLinearLayoutManager(activity));
                    rvt_special_school3.addItemDecoration(new DividerItemDecoration(activity, 1));
                    rvt_special_school3.setAdapter(new NewsAdapter2(activity, lnztlist, modules[position]));
                } else
                    ll_third_list_empty.setVisibility(View.GONE);
            }

            @Override
            public void handleError(Response<String> response) {
                // An unsuccessful response only reveals the error layout; the lists are left as
                // inflated.
                ll_error_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void handleFailure(String error) {
                // A failed call, which carries only a message string, is handled the same way.
                ll_error_layout.setVisibility(View.VISIBLE);
            }
        });
    }
}
