/*
 * Drives a five-page onboarding pager: pages 0 to 2 show an icon, title and description from
 * parallel arrays, page 3 lets the user pick a province from a grid, and page 4 a city within it.
 * The constructor starts an asynchronous request that fills the province list. Pressing next on
 * page 3 loads that province's cities from a local SQLite database and moves to page 4. Confirming
 * there saves the province and city names in preferences, opens HomeActivity and finishes the
 * current activity.
 */
package app.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.BaseActivity;
import com.talletia.bestwill.activity.HomeActivity;
import app.adapter.CategoryTagAdapter;
import app.adapter.SelectableTextAdapter;
import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import com.talletia.bestwill.ui.NoScrollViewPager;
import util.DatabaseManager;
import util.SpUtils;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import androidx.viewpager.widget.PagerAdapter;

public class SchoolSelectPagerAdapter extends PagerAdapter {

    /**
     * Indexed by intro page position 0 to 2 together with pageDescriptions and pageIcons, so the
     * three arrays must keep the same length and order.
     */
    private final String[] pageTitles;
    private final String[] pageDescriptions;
    private final int[] pageIcons;
    private BaseActivity activity;
    private NoScrollViewPager viewPager;
    private Button confirmButton;

    /**
     * Filled in place by requestProvinces and read through provinceIndex. It is final, so the list
     * handed to the province grid stays the same object.
     */
    private final List<String> provinces;
    private CategoryTagAdapter majorAdapter; 
    private final SpUtils prefs;

    /**
     * The same list object is given to the city grid adapter. loadCities appends to it, so it has
     * to be cleared before each load.
     */
    private List<String> cities; 
    private SelectableTextAdapter cityAdapter;
    private RecyclerView cityRecycler; 

    /**
     * -1 means nothing is chosen. bindMajorPage sets provinceIndex to 0 when page 3 is built.
     * cityIndex is set by a city tap, or set to 0 after a load that returns cities.
     */
    private int provinceIndex = -1;
    private int cityIndex = -1;

    public SchoolSelectPagerAdapter(Activity activity, NoScrollViewPager viewPager) {
        this.activity = (BaseActivity) activity;
        this.viewPager = viewPager;
        pageIcons = new int[]{R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3};
        pageTitles = new String[]{"智能模拟", "专业选择", "名师咨询"};
        pageDescriptions = new String[]{"选好大学，选对专业！",
                "性格测试，规划人生！",
                "名师指导，一对一服务！"};

        prefs = new SpUtils(activity);

        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        requestProvinces();
    }

    /**
     * Queries the city table in province.sqlite for rows whose province column contains the chosen
     * name, ordered by cid, and appends each city value. For a chosen name X the argument is %X%,
     * so any province value containing X matches. Needs a valid provinceIndex and an existing
     * cityAdapter, which means page 4 must already be built.
     */
    private void loadCities() {
        Cursor cursor = DatabaseManager.getInstance().openDatabase("province.sqlite").query("city", new String[]{"city"},
                "province like ?",
                new String[]{"%" + provinces.get(provinceIndex) + "%"},//查询参数
                null,//分组
                null,
                "cid");//排序

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String city = cursor.getString(cursor.getColumnIndex("city"));
                cities.add(city);
            }
            // A null cursor adds nothing and leaves the list as the caller cleared it.
            cursor.close();
        }

        // Passes the caller's reset cityIndex of -1 to the adapter; the caller may then preselect
        // the first city.
        cityAdapter.setSelectedPosition(cityIndex);
    }

    /**
     * 请求省份信息
     */
    private void requestProvinces() {
        // The response body must be a JSON object whose data member is an array of strings. HTTP
        // errors, transport failures and any exception while parsing all end in the same toast and
        // leave provinces unchanged.
        ApiClient.getInstance().createService(BestWillApi.class).getProvinces().enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> httpResponse) {
                Toast.makeText(activity, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleFailure(String exception) {
                Toast.makeText(activity, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                try {
                    List<String> data = new ArrayList<>();
                    Gson gson = new Gson();
                    JsonArray array = new JsonParser().parse(response.body()).getAsJsonObject().getAsJsonArray("data");
                    for (JsonElement jsonElement : array) {
                        String item = gson.fromJson(jsonElement, String.class);
                        data.add(item);
                    }
                    // provinces is replaced only after the whole array has parsed, so a failure
                    // partway through keeps the old contents.
                    provinces.clear();
                    provinces.addAll(data);

                    // 刷新页面
                    SchoolSelectPagerAdapter.this.notifyDataSetChanged();
                } catch (Exception ex) {
                    Toast.makeText(activity, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 创建页面的布局
     *
     * @param position 页面位置
     * @return 页面布局
     */
    private View createPage(int position) {
        View view;
        // Positions 3 and 4 get the selection layouts. Every other position, which is 0 to 2 given
        // a count of 5, uses the intro layout and indexes the three arrays.
        if (position == 3) {
            view = View.inflate(activity, R.layout.item_major, null);
            bindMajorPage(view);
        } else if (position == 4) {
            view = View.inflate(activity, R.layout.item_pager_city, null);
            bindCityPage(view);
        } else {
            view = View.inflate(activity, R.layout.item_pager_view2, null);
            bindIntroPage(view, position); 
        }
        return view;
    }

    /**
     * 绑定介绍页面
     *
     * @param view     页面布局
     * @param position 页面位置
     */
    private void bindIntroPage(View view, int position) {
        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvDescription = view.findViewById(R.id.tvDescription);

        ivIcon.setImageResource(pageIcons[position]);
        tvTitle.setText(pageTitles[position]);
        tvDescription.setText(pageDescriptions[position]);
    }

    /**
     * 绑定选择城市的页面
     *
     * @param view 页面布局
     */
    private void bindCityPage(View view) {
        // Kept in a field because the city tap handler here and the province page's next handler
        // both restyle it.
        confirmButton = view.findViewById(R.id.btn_confirm);
        view.findViewById(R.id.btnPreStep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to page 3 greys the confirm button; cityIndex keeps its value.
                viewPager.setCurrentItem(3);
                confirmButton.setBackgroundColor(Color.parseColor("#C5C5C5"));
            }
        });
        cityRecycler = (RecyclerView) view.findViewById(R.id.rv_city);

        cityRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        
        // Built with the shared cities list and the current cityIndex. The list stays empty until
        // the province page's next button calls loadCities.
        cityAdapter = new SelectableTextAdapter(activity, cities, cityIndex);
        cityRecycler.setAdapter(cityAdapter);

        cityAdapter.setItemClickListener(new SelectableTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                cityAdapter.setSelectedPosition(position);

                cityIndex = position;

                confirmButton.setTextColor(Color.parseColor("#FFFFFF"));
                confirmButton.setBackgroundResource(R.drawable.theme_boorder_back);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves names, not indices, under STUDENTS_ORIGIN and STUDENTS_CITY.
                // SpecialPagerAdapter later reads STUDENTS_ORIGIN to query news. USE_NEW_CONFIG is
                // set to 0 on each confirm.
                if (cityIndex >= 0) {
                    prefs.putString2("STUDENTS_ORIGIN", provinces.get(provinceIndex));
                    prefs.putString2("STUDENTS_CITY", cities.get(cityIndex));
                    prefs.putInt2("USE_NEW_CONFIG", 0);

                    Intent intent = new Intent(activity, HomeActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });
    }


    /**
     * 绑定选择省份的页面
     *
     * @param view 页面布局
     */
    private void bindMajorPage(View view) {
        Button btnConfirm = (Button) view.findViewById(R.id.btn_next);
        RecyclerView recyclerView = view.findViewById(R.id.rv_major);

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        // Bound to the shared provinces list, which may still be empty if the request has not
        // returned.
        majorAdapter = new CategoryTagAdapter(activity, provinces, provinceIndex);
        recyclerView.setAdapter(majorAdapter);

        majorAdapter.setItemClickListener(new CategoryTagAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                majorAdapter.setSelectedIndex(position);
                provinceIndex = position; 

                btnConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                btnConfirm.setBackgroundResource(R.drawable.theme_boorder_back);
            }
        });

        // Preselects the first province and styles next as active, so the user can go on without
        // tapping. The empty-list check in the click handler covers the case where the request has
        // not filled provinces yet.
        majorAdapter.setSelectedIndex(0);
        provinceIndex = 0;

        btnConfirm.setTextColor(Color.parseColor("#FFFFFF"));
        btnConfirm.setBackgroundResource(R.drawable.theme_boorder_back);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provinces == null || provinces.size() == 0) {
                    Toast.makeText(activity, "网络错误，请检查网络后退出重试", Toast.LENGTH_SHORT).show();
                } else {
                    if (provinceIndex >= 0) {
                        // The order matters: clear and reset first, because loadCities appends and
                        // then applies cityIndex to the adapter. Afterwards the first city, if any,
                        // is preselected so confirm is active at once.
                        cities.clear();
                        cityIndex = -1;
                        loadCities();

                        // The move to page 4 comes after the load, so the city grid already holds
                        // the new province's cities.
                        viewPager.setCurrentItem(4);

                        if (!cities.isEmpty()) {
                            cityAdapter.setSelectedPosition(0);
                            cityIndex = 0;

                            confirmButton.setTextColor(Color.parseColor("#FFFFFF"));
                            confirmButton.setBackgroundResource(R.drawable.theme_boorder_back);
                        }
                    }
                }


            }
        });
    }

    // 页面数量
    @Override
    public int getCount() {
        // Three intro pages plus the province and city pages.
        return 5;
    }

    // 判断页面与对象是否对应
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // 创建页面
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // createPage returns a view for every position, so the view is added each time.
        View view = createPage(position);
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    // 销毁页面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
