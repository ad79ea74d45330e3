/*
 * Shows one ViewPager page per group of a form, each holding a RecyclerView of universities backed
 * by its own UniversityAdapter, with drag reordering through an ItemTouchHelper. Actions on a page
 * (adding a university, opening or editing majors, removing a university) go ahead only in
 * "teacher_edit" or "add_edit" mode and only when the form's group count equals the config count,
 * because configs are looked up by the same position. They either start an activity for a result
 * on the host activity or call the removal listener. The click handlers read the form through
 * getWillFormDetails, so they see whatever object setWillFormDetails last stored.
 */
package app.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.adapter.UniversityAdapter;
import app.recycler.UniversityDragCallback;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.WillFormMajorActivity;
import com.talletia.bestwill.activity.WillFormUniversityActivity;
import com.talletia.bestwill.bean.ConfigWillForm;
import com.talletia.bestwill.bean.WillFormDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WillFormGroupPagerAdapter extends PagerAdapter {
    public Activity activity;
    /**
     * Per-group limits such as university and major counts, indexed by the same position as the
     * form's groups.
     */
    public List<ConfigWillForm.GroupConfigInfosBean> configs;
    /**
     * Taken from the form once in the constructor; setWillFormDetails does not replace it, so the
     * page count and the group given to each UniversityAdapter come from this list.
     */
    public List<WillFormDetails.WillFormGroupsBean> groups;
    public boolean editable;
    /**
     * One entry is added per built page, so setWillFormDetails can refresh the university lists.
     */
    public List<UniversityAdapter> adapters=new ArrayList<>();
    public WillFormDetails willFormDetails;
    public OnUniversityRemoveListener onRemoveListener;
    /**
     * Only "teacher_edit" and "add_edit" show the add button and allow the add, major and removal
     * actions; any other value, including null, leaves pages read-only.
     */
    public String mode;

    public WillFormGroupPagerAdapter(Activity activity, WillFormDetails willFormDetails, boolean editable, String mode,List<ConfigWillForm.GroupConfigInfosBean> configs) {
        this.activity=activity;
        this.groups=willFormDetails.getWillFormGroups();
        this.editable=editable;
        this.willFormDetails=willFormDetails;
        this.mode=mode;
        this.configs=configs;
    }

    /**
     * Static accessors that the anonymous listeners in instantiateItem use to read this adapter's
     * fields through WillFormGroupPagerAdapter.this.
     */
    public static OnUniversityRemoveListener getOnRemoveListener(WillFormGroupPagerAdapter adapter) {
        return adapter.onRemoveListener;
    }

    public static String getMode(WillFormGroupPagerAdapter adapter) {
        return adapter.mode;
    }

    public static WillFormDetails getWillFormDetails(WillFormGroupPagerAdapter adapter) {
        return adapter.willFormDetails;
    }

    public static List<ConfigWillForm.GroupConfigInfosBean> getConfigs(WillFormGroupPagerAdapter adapter) {
        return adapter.configs;
    }

    public static Activity getActivity(WillFormGroupPagerAdapter adapter) {
        return adapter.activity;
    }

    public static List<WillFormDetails.WillFormGroupsBean> getGroups(WillFormGroupPagerAdapter adapter) {
        return adapter.groups;
    }

    public void setOnRemoveListener(OnUniversityRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    /**
     * Reaches existing pages because getItemPosition returns POSITION_NONE, which makes the pager
     * destroy and rebuild every page on notifyDataSetChanged.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        this.notifyDataSetChanged();
    }

    /**
     * Swaps the reference and refreshes the university lists without rebuilding pages; groups
     * keeps the list read in the constructor.
     */
    public void setWillFormDetails(WillFormDetails willFormDetails) {
        this.willFormDetails = willFormDetails;
        for (UniversityAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view= LayoutInflater.from(activity).inflate(R.layout.item_willformviewpager,null);
        RecyclerView rv_university=view.findViewById(R.id.rv_university);
        TextView tv_placeholder=view.findViewById(R.id.tv_placeholder);
        LinearLayout ll_add=view.findViewById(R.id.ll_add);
        rv_university.setFocusable(false);
        rv_university.setLayoutManager(new LinearLayoutManager(activity));
        // The page index is passed on as the group index, and the adapter receives the editable
        // flag and mode current when this page is built.
        UniversityAdapter universityAdapter = new UniversityAdapter(activity, groups.get(position), editable, willFormDetails, position,mode,willFormDetails.getOrderArray());
        // The drag callback receives the same universities list object and page index as the
        // adapter it serves.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new UniversityDragCallback(universityAdapter,groups.get(position).getUniversitys(), position));
        itemTouchHelper.attachToRecyclerView(rv_university);
        rv_university.setAdapter(universityAdapter);
        rv_university.setNestedScrollingEnabled(false);
        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.equals(mode,"teacher_edit")&&!TextUtils.equals(mode,"add_edit")){
                    return;
                }
                // Config entries below are read with position as the index, so a group/config
                // count mismatch stops here instead of reading a wrong or missing config.
                if (getWillFormDetails(WillFormGroupPagerAdapter.this).getWillFormGroups().size()!=getConfigs(WillFormGroupPagerAdapter.this).size()) {
                    return;
                }
                List<WillFormDetails.WillFormGroupsBean.UniversitysBean> universitys = getWillFormDetails(WillFormGroupPagerAdapter.this).getWillFormGroups().get(position).getUniversitys();
                // With a limit of 5 and 5 universities already chosen, 5 >= 5 shows the limit
                // toast and stops; a null list is treated the same way.
                if (universitys==null||universitys.size()>=getConfigs(WillFormGroupPagerAdapter.this).get(position).getUniversityCount()){
                    Toast.makeText(getActivity(WillFormGroupPagerAdapter.this),"学校数量已达到最大数量",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Request code 1 is also used by the major-edit action below, while the
                // major-click action uses 0.
                Intent intent=new Intent(getActivity(WillFormGroupPagerAdapter.this), WillFormUniversityActivity.class);
                intent.putExtra("pagerPosition",position);
                intent.putExtra("willFormDetails",getWillFormDetails(WillFormGroupPagerAdapter.this));
                intent.putExtra("majorCount",getConfigs(WillFormGroupPagerAdapter.this).get(position).getMajorCount());
                getActivity(WillFormGroupPagerAdapter.this).startActivityForResult(intent,1);
            }
        });
        // editable chooses between the add button and the placeholder; the mode check that follows
        // then forces the placeholder in read-only modes whatever editable is.
        if (editable){
            ll_add.setVisibility(View.VISIBLE);
            tv_placeholder.setVisibility(View.GONE);
        }else {
            ll_add.setVisibility(View.GONE);
            tv_placeholder.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.equals(mode,"teacher_edit")&&!TextUtils.equals(mode,"add_edit")){
            ll_add.setVisibility(View.GONE);
            tv_placeholder.setVisibility(View.VISIBLE);
        }
        universityAdapter.setOnDragStartListener(new UniversityAdapter.OnDragStartListener() {
            @Override
            public void onDragStart(UniversityAdapter.UniversityViewHolder holder) {
                // Dragging starts from the holder that the adapter hands to this callback, rather
                // than from a long press detected by the helper.
                itemTouchHelper.startDrag(holder);
            }
        });
        universityAdapter.setOnMajorClickListener(new UniversityAdapter.OnMajorClickListener() {
            @Override
            public void onMajorClick(int majorPosition) {
                if (!TextUtils.equals(mode, "teacher_edit")&&!TextUtils.equals(mode,"add_edit")){
                    return;
                }
                if (getWillFormDetails(WillFormGroupPagerAdapter.this).getWillFormGroups().size()!=getConfigs(WillFormGroupPagerAdapter.this).size()) {
                    return;
                }
                Intent intent=new Intent(getActivity(WillFormGroupPagerAdapter.this), WillFormMajorActivity.class);
                // The chosen university entry itself is sent as "majors"; the cast throws
                // ClassCastException at runtime unless that entry's class is Serializable.
                intent.putExtra("majors",(Serializable) getWillFormDetails(WillFormGroupPagerAdapter.this).getWillFormGroups().get(position).getUniversitys().get(majorPosition));
                intent.putExtra("position",majorPosition);
                intent.putExtra("group",position);
                intent.putExtra("majorCount",getConfigs(WillFormGroupPagerAdapter.this).get(position).getMajorCount());
                intent.putExtra("willform",getWillFormDetails(WillFormGroupPagerAdapter.this));
                getActivity(WillFormGroupPagerAdapter.this).startActivityForResult(intent,0);
            }
        });
        universityAdapter.setOnMajorEditListener(new UniversityAdapter.OnMajorEditListener() {
            @Override
            public void onMajorEdit(int majorPosition) {
                if (!TextUtils.equals(mode,"teacher_edit")&&!TextUtils.equals(mode,"add_edit")){
                    return;
                }
                if (getWillFormDetails(WillFormGroupPagerAdapter.this).getWillFormGroups().size()!=getConfigs(WillFormGroupPagerAdapter.this).size()) {
                    return;
                }
                Intent intent=new Intent(getActivity(WillFormGroupPagerAdapter.this), WillFormMajorActivity.class);
                // Unlike the major-click action, this sends the university's name, probability and
                // code as separate extras with type "add", together with both the group and the
                // university index.
                intent.putExtra("type","add");
                intent.putExtra("universityName",getWillFormDetails(WillFormGroupPagerAdapter.this).getWillFormGroups().get(position).getUniversitys().get(majorPosition).getUniversityName());
                intent.putExtra("probability",getWillFormDetails(WillFormGroupPagerAdapter.this).getWillFormGroups().get(position).getUniversitys().get(majorPosition).getProbability());
                intent.putExtra("universityCode",getWillFormDetails(WillFormGroupPagerAdapter.this).getWillFormGroups().get(position).getUniversitys().get(majorPosition).getUniversityCode());
                intent.putExtra("majorCount",getConfigs(WillFormGroupPagerAdapter.this).get(position).getMajorCount());
                intent.putExtra("willform",getWillFormDetails(WillFormGroupPagerAdapter.this));
                intent.putExtra("pagerPosition",position);
                intent.putExtra("position",majorPosition);
                getActivity(WillFormGroupPagerAdapter.this).startActivityForResult(intent,1);
            }
        });
        universityAdapter.setOnItemAddListener(new UniversityAdapter.OnItemAddListener() {
            @Override
            public void onItemAdd(int universityPosition) {
                // This check runs before the mode check, so the keep-one toast appears in any mode
                // when a group has one or zero universities.
                if (getWillFormDetails(WillFormGroupPagerAdapter.this).getWillFormGroups().get(position).getUniversitys().size()<=1){
                    Toast.makeText(getActivity(WillFormGroupPagerAdapter.this),"至少保留一所学校",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.equals(mode,"teacher_edit")&&!TextUtils.equals(mode,"add_edit")){
                    return;
                }
                if (getWillFormDetails(WillFormGroupPagerAdapter.this).getWillFormGroups().size()!=getConfigs(WillFormGroupPagerAdapter.this).size()) {
                    return;
                }
                // The listener must be set before this runs, since it is called without a null
                // check; the size check that follows reads the list after the listener returns.
                getOnRemoveListener(WillFormGroupPagerAdapter.this).onRemove(position,universityPosition);
                // With a limit of 5 in an edit mode, 4 universities left shows the add button
                // again, while 5 left keeps it hidden.
                if(getConfigs(WillFormGroupPagerAdapter.this).get(position).getUniversityCount()>getWillFormDetails(WillFormGroupPagerAdapter.this).getWillFormGroups().get(position).getUniversitys().size()
                        &&(TextUtils.equals(getMode(WillFormGroupPagerAdapter.this), "teacher_edit")||TextUtils.equals(getMode(WillFormGroupPagerAdapter.this), "add_edit"))){
                    ll_add.setVisibility(View.VISIBLE);
                }else {
                    ll_add.setVisibility(View.GONE);
                }
            }
        });
        // Kept in adapters so setWillFormDetails can call notifyDataSetChanged on this page's list
        // later.
        adapters.add(universityAdapter);
        container.addView(view);
        return view;
    }

    /**
     * groupPosition is the page index and position is the university's index within that group.
     */
    public interface OnUniversityRemoveListener{
        void onRemove(int groupPosition, int position);
    }

}
