/*
 * Backs a three-tab ViewPager of expert services, one tab per fixed title. instantiateItem builds
 * each page as a ListView whose items come from a network request for module position + 1, and the
 * list is filled when the response arrives. The tap handler and ServiceListAdapter share that same
 * list, so a tapped index always reads from what is displayed. The optional OnLoadListener and
 * OnErrorListener, set through their setters, are told after each page loads or fails. Nothing is
 * cached: each time the pager instantiates a page again, it starts empty and requests its services
 * anew.
 */
package com.talletia.bestwill.pageAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.activity.ServerModuleActivity;
import com.talletia.bestwill.bean.ServerService;

import java.util.ArrayList;
import java.util.List;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;

/**
 * The three pages of the expert area (志愿咨询, 特殊招生, 备考规划, modules 1 to 3). Each page lists
 * the services of its module (server/services/); a tap opens that service's experts in
 * ServerModuleActivity. OnLoadListener hears when a page has loaded, OnErrorListener when it
 * failed.
 */
public class ExpertPagerAdapter extends PagerAdapter {
    /**
     * Tab order fixes the module number: index 0 asks for module 1 and index 2 for module 3.
     * getCount follows this array's length.
     */
    public static final String[] TITLES = {"志愿咨询", "特殊招生", "备考规划"};

    public final Context context;
    /**
     * Both listeners may stay null, since every call is guarded, and one listener hears all pages
     * without being told which one.
     */
    public OnLoadListener onLoadListener;
    public OnErrorListener onErrorListener;

    public ExpertPagerAdapter(Context context) {
        this.context = context;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final ListView listView = new ListView(context);
        final List<ServerService> services = new ArrayList<>();
        final ServiceListAdapter adapter = new ServiceListAdapter(services);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // i indexes the shared list that the adapter displays; only name and introduce are
                // passed to ServerModuleActivity as extras.
                ServerService service = services.get(i);
                Intent intent = new Intent(context, ServerModuleActivity.class);
                intent.putExtra("name", service.getName());
                intent.putExtra("introduce", service.getIntroduce());
                context.startActivity(intent);
            }
        });
        container.addView(listView);
        // The request goes out once per instantiation, and the ListView is already in the
        // container, showing empty until the request answers.
        ApiClient.getInstance().createService(BestWillApi.class).getServices(position + 1)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        // data must be a JSON array. Each element is parsed into a ServerService
                        // and appended in order, then notifyDataSetChanged redraws the list.
                        JsonArray array = new JsonParser().parse(response.body()).getAsJsonObject().getAsJsonArray("data");
                        Gson gson = new Gson();
                        for (JsonElement element : array) {
                            services.add(gson.fromJson(element, ServerService.class));
                        }
                        adapter.notifyDataSetChanged();
                        // The listener fires only after the list has been refreshed.
                        if (onLoadListener != null) {
                            onLoadListener.onLoaded();
                        }
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        if (onErrorListener != null) {
                            onErrorListener.onError();
                        }
                    }

                    @Override
                    public void handleFailure(String msg) {
                        if (onErrorListener != null) {
                            onErrorListener.onError();
                        }
                    }
                });
        return listView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * The class is inner, not static, so getView can use the outer context to inflate rows.
     */
    public class ServiceListAdapter extends BaseAdapter {
        public final List<ServerService> services;

        public ServiceListAdapter(List<ServerService> services) {
            this.services = services;
        }

        @Override
        public int getCount() {
            return services.size();
        }

        @Override
        public Object getItem(int i) {
            return services.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // A recycled row is reused as it is; only a missing one is inflated from the two-line
            // platform layout, with text1 for the name and text2 for the introduction.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            ServerService service = services.get(i);
            ((TextView) view.findViewById(android.R.id.text1)).setText(service.getName());
            ((TextView) view.findViewById(android.R.id.text2)).setText(service.getIntroduce());
            return view;
        }
    }

    public interface OnLoadListener {
        void onLoaded();
    }

    public interface OnErrorListener {
        void onError();
    }
}
