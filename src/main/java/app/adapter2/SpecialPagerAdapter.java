/*
 * Builds one page per module string. Each page shows a four-column school grid for that module and
 * four news sections filled by a single network request. The grid's adapter loads its own data and
 * reveals the school block through its load listener. bindSpecialLists asks the server for the
 * module's news under the province saved in preferences and hides each section that comes back
 * empty. The more links and the look button open list activities, passing the module and, for
 * news, a class name taken from classNames at a fixed index.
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.SpecialNewsActivity;
import com.talletia.bestwill.activity.SpecialSchoolActivity;
import app.adapter.NewsAdapter2;
import app.adapter.SpecialSchoolAdapter2;
import app.api.BestWillApi;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.talletia.bestwill.bean.SpecialInformation;
import network.ApiClient;
import network.ResponseHandler;
import com.talletia.bestwill.ui.MyLinearLayoutManager;
import util.SpUtils;

import retrofit2.Response;

import java.util.List;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 专题资讯的Adapter（view pager中的每一页采用recycle view嵌套展示）
 */

public class SpecialPagerAdapter extends PagerAdapter {
    private Activity activity;
    /**
     * One entry per page; getCount returns its length, or 0 when it is null or empty.
     */
    private String[] modules;
    /**
     * The more links read it at fixed indices 0 to 3, so it needs at least four entries, whatever
     * the number of modules.
     */
    private String[] classNames;

    public SpecialPagerAdapter(Activity activity, String[] modules, String[] classNames) {
        this.activity = activity;
        this.modules = modules;
        this.classNames = classNames;
    }

    // 页面数量
    @Override
    public int getCount() {
        return (modules != null && modules.length != 0) ? modules.length : 0;
    }

    // 判断页面与对象是否对应
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // 创建页面
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent and added to the container at the end. The returned view is
        // the page key that isViewFromObject checks and destroyItem removes.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_pager_special, null);
        RecyclerView schoolRecycler = view.findViewById(R.id.rv_special_school);
        // The school adapter gets only the module name. llSchool becomes visible only when that
        // adapter reports its data loaded.
        SpecialSchoolAdapter2 schoolAdapter = new SpecialSchoolAdapter2(activity, modules[position]);
        schoolRecycler.setAdapter(schoolAdapter);
        GridLayoutManager gridManager = new GridLayoutManager(activity, 4);
        schoolRecycler.setLayoutManager(gridManager);

        ImageButton ibLook = (ImageButton) view.findViewById(R.id.imb_look);
        RecyclerView zczxRecycler = view.findViewById(R.id.rv_zczx);
        RecyclerView cjwtRecycler = view.findViewById(R.id.rv_cjwt);
        RecyclerView msztRecycler = view.findViewById(R.id.rv_mszt);
        RecyclerView lnztRecycler = view.findViewById(R.id.rv_lnzt);
        LinearLayout llEmpty = view.findViewById(R.id.ll_empty);
        LinearLayout llSchool = view.findViewById(R.id.ll_school);
        LinearLayout llZczx = view.findViewById(R.id.ll_zczx);
        LinearLayout llCjwt = view.findViewById(R.id.ll_cjwt);
        LinearLayout llLnzt = view.findViewById(R.id.ll_lnzt);
        LinearLayout llMszt = view.findViewById(R.id.ll_mszt);

        // Section-to-class mapping: mszt uses classNames[0], cjwt [1], lnzt [2] and zczx [3]. The
        // module always comes from this page's position.
        view.findViewById(R.id.maszt_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SpecialNewsActivity.class);
                intent.putExtra("module", modules[position]);
                intent.putExtra("className", classNames[0]);
                activity.startActivity(intent);
            }
        });

        view.findViewById(R.id.cjwt_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SpecialNewsActivity.class);
                intent.putExtra("module", modules[position]);
                intent.putExtra("className", classNames[1]);
                activity.startActivity(intent);
            }
        });

        view.findViewById(R.id.lnzt_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SpecialNewsActivity.class);
                intent.putExtra("module", modules[position]);
                intent.putExtra("className", classNames[2]);
                activity.startActivity(intent);
            }
        });

        view.findViewById(R.id.zczx_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SpecialNewsActivity.class);
                intent.putExtra("module", modules[position]);
                intent.putExtra("className", classNames[3]);
                activity.startActivity(intent);
            }
        });

        // Opens the full school list, passing the module as "type".
        ibLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SpecialSchoolActivity.class);
                intent.putExtra("type", modules[position]);
                activity.startActivity(intent);
            }
        });
        schoolAdapter.setDataListener(new SpecialSchoolAdapter2.OnDataLoadListener() {
            @Override
            public void onDataLoaded() {
                llSchool.setVisibility(View.VISIBLE);
            }
        });

        // Called after all listeners are set. The callback later fills or hides sections in this
        // page's views.
        bindSpecialLists(position, zczxRecycler, cjwtRecycler, msztRecycler, lnztRecycler, llEmpty, llZczx, llCjwt, llMszt, llLnzt);

        container.addView(view);
        return view;
    }

    //加载数据
    private void bindSpecialLists(final int position,
                                  final RecyclerView zczxRecycler,
                                  final RecyclerView cjwtRecycler,
                                  final RecyclerView msztRecycler,
                                  final RecyclerView lnztRecycler,
                                  final LinearLayout llEmpty,
                                  final LinearLayout llZczx,
                                  final LinearLayout llCjwt,
                                  final LinearLayout llMszt,
                                  final LinearLayout llLnzt) {
        SpUtils prefs = new SpUtils(activity);
        // Uses the province name saved under STUDENTS_ORIGIN by the school-selection confirm, or
        // 广东 when none is stored.
        String origin = prefs.getString("STUDENTS_ORIGIN", "广东");
        // Error and failure both show the empty placeholder; the section containers keep the
        // visibility the layout gave them.
        ApiClient.getInstance().createService(BestWillApi.class).getSpecialNewsApp(origin, modules[position]).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> httpResponse) {
                llEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void handleFailure(String exception) {
                llEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void handleSuccess(Response<String> response) {
                // Expects a JSON object whose data member maps to SpecialInformation with the
                // lists zczx, cjwt, lnzt and mszt.
                JsonElement jElement = new JsonParser().parse(response.body());
                JsonObject jObject = jElement.getAsJsonObject();
                JsonObject jData = jObject.getAsJsonObject("data");
                SpecialInformation information = new Gson().fromJson(jData, SpecialInformation.class);
                List<SpecialInformation.NewsBean> zczxList = information.getZczx();
                List<SpecialInformation.NewsBean> cjwtList = information.getCjwt();
                List<SpecialInformation.NewsBean> lnztList = information.getLnzt();
                List<SpecialInformation.NewsBean> msztList = information.getMszt();

                // Each section is handled the same way. A non-empty list gets a linear layout
                // manager, a divider and a NewsAdapter2 bound to the module, while a null or empty
                // list hides its whole container. For example, a response with two zczx items and
                // an empty cjwt list shows the zczx section and hides llCjwt.
                if (zczxList != null && zczxList.size() != 0) {
                    zczxRecycler.setLayoutManager(new MyLinearLayoutManager(activity));
                    // The orientation argument 1 is DividerItemDecoration.VERTICAL, which draws
                    // lines between rows.
                    zczxRecycler.addItemDecoration(new DividerItemDecoration(activity, 1));
                    NewsAdapter2 zczxAdapter = new NewsAdapter2(activity, zczxList, modules[position]);
                    zczxRecycler.setAdapter(zczxAdapter);
                } else {
                    llZczx.setVisibility(View.GONE);
                }
                if (cjwtList != null && cjwtList.size() != 0) {
                    cjwtRecycler.setLayoutManager(new MyLinearLayoutManager(activity));
                    cjwtRecycler.addItemDecoration(new DividerItemDecoration(activity, 1));
                    NewsAdapter2 cjwtAdapter = new NewsAdapter2(activity, cjwtList, modules[position]);
                    cjwtRecycler.setAdapter(cjwtAdapter);
                } else {
                    llCjwt.setVisibility(View.GONE);
                }
                if (msztList != null && msztList.size() != 0) {
                    msztRecycler.setLayoutManager(new MyLinearLayoutManager(activity));
                    msztRecycler.addItemDecoration(new DividerItemDecoration(activity, 1));
                    NewsAdapter2 msztAdapter = new NewsAdapter2(activity, msztList, modules[position]);
                    msztRecycler.setAdapter(msztAdapter);
                } else {
                    llMszt.setVisibility(View.GONE);
                }
                if (lnztList != null && lnztList.size() != 0) {
                    lnztRecycler.setLayoutManager(new MyLinearLayoutManager(activity));
                    lnztRecycler.addItemDecoration(new DividerItemDecoration(activity, 1));
                    NewsAdapter2 lnztAdapter = new NewsAdapter2(activity, lnztList, modules[position]);
                    lnztRecycler.setAdapter(lnztAdapter);
                } else {
                    llLnzt.setVisibility(View.GONE);
                }
            }
        });
    }

    // 销毁页面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this page.
        container.removeView((View) object);
    }
}
