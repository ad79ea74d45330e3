/*
 * Renders one public will-form card per WillFormList entry. Each bind fills in the
 * reviewing-teacher avatars, the form's details and its creation date. It also attaches nested
 * adapters: TagAdapter in a horizontal list for the categories, and UniversityListAdapter3 in a
 * two-column grid for the universities. Taps on the university grid, the share button and the
 * favorite button all report the card's position to the one OnWillFormClickListener. The favorite
 * icon reflects whether the form's id is in favoriteIds, and it is visible only while selectable
 * is true.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.WillFormList;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.recycler.CircleCropTransform;
import com.talletia.bestwill.util.DensityUtil;
import com.bumptech.glide.Glide;

/**
 * 公开志愿表的Adapter
 *
 */
public class WillFormAdapter2 extends RecyclerView.Adapter {

    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    public Activity activity;
    public ArrayList<WillFormList> willForms;
    public OnWillFormClickListener listener;
    public boolean selectable;
    public List<Integer> favoriteIds;  // 收藏的志愿表表ID值，与参数WillForm对比，如收藏则收藏按钮设为已收藏，反之亦然
    /**
     * Stays 0 when the adapter is built with a null activity; otherwise it is read once, in
     * pixels, from the display metrics.
     */
    public int screenWidth = 0;

    @SuppressLint("SimpleDateFormat")
    public WillFormAdapter2(Activity activity, ArrayList<WillFormList> list, boolean selectable, List<Integer> ids){
        this.activity = activity;
        // Held by reference, so the caller's list is used directly rather than a copy.
        willForms = list;
        this.selectable = selectable;
        this.favoriteIds = ids;

        if (activity != null) {
            screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        }
    }

    /**
     * Rebinds every card so the favorite button's visibility follows the new flag.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public void setListener(OnWillFormClickListener listener){
        this.listener = listener;
    }

    public class WillFormViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout expertAvatars;
        public LinearLayout expertContainer;
        public TextView reviewingText;
        public TextView titleText;
        public TextView expertsTag;
        public ImageView expertIcon;
        public TextView scoreText;
        public TextView yearText;
        public TextView studentsText;
        public TextView enrollTypeText;
        public TextView createTimeText;
        public RecyclerView universityList;
        public LinearLayout shareButton;
        public ImageView favoriteButton;
        public CardView card;
        public RecyclerView tagList;

        public WillFormViewHolder(View itemView){
            super(itemView);

            expertAvatars = (LinearLayout) itemView.findViewById(R.id.expert_avatars);
            expertContainer = (LinearLayout) itemView.findViewById(R.id.reviewing_container);
            reviewingText = (TextView) itemView.findViewById(R.id.reviewing_text);
            titleText = (TextView) itemView.findViewById(R.id.title_text);
            expertsTag = (TextView) itemView.findViewById(R.id.experts_tag);
            expertIcon = (ImageView) itemView.findViewById(R.id.expert_icon);
            scoreText = (TextView) itemView.findViewById(R.id.score_text);
            yearText = (TextView) itemView.findViewById(R.id.year_text);
            studentsText = (TextView) itemView.findViewById(R.id.student_text);
            enrollTypeText = (TextView) itemView.findViewById(R.id.enroll_type_text);
            createTimeText = (TextView) itemView.findViewById(R.id.create_time_text);
            universityList = (RecyclerView) itemView.findViewById(R.id.university_list);
            shareButton = (LinearLayout) itemView.findViewById(R.id.share_button);
            favoriteButton = (ImageView) itemView.findViewById(R.id.favorite_button);
            card = (CardView) itemView.findViewById(R.id.card);
            tagList = (RecyclerView) itemView.findViewById(R.id.tag_list);
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must be non-null.
        return willForms.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        WillFormViewHolder willFormHolder = (WillFormViewHolder) holder;

        final WillFormList willForm = willForms.get(position);

        // 设置审核老师的头像数据
        List<WillFormList.WillFormExpertInfosBean> expertImages = willForm.getWillFormExpertInfos();
        // A null or empty expert list hides the whole reviewing area together with its tag and
        // icon.
        if (expertImages != null && expertImages.size() != 0) {
            willFormHolder.expertContainer.setVisibility(View.VISIBLE);
            willFormHolder.expertsTag.setVisibility(View.VISIBLE);
            willFormHolder.expertIcon.setVisibility(View.VISIBLE);

            // 显示正在审核的老师人数
            willFormHolder.reviewingText.setText(expertImages.size() + "位老师正在审核");

            // Cleared first because the holder is recycled; without this, avatars from the
            // previously bound card would remain alongside the new ones.
            willFormHolder.expertAvatars.removeAllViews();
            for (WillFormList.WillFormExpertInfosBean expert : expertImages) {
                ImageView view = new ImageView(activity);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The view is added before its params are read because a new ImageView has no
                // layout params until addView gives it LinearLayout.LayoutParams from the parent.
                willFormHolder.expertAvatars.addView(view);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.rightMargin = DensityUtil.dip2px(activity, 5);
                params.width = DensityUtil.dip2px(activity, 35);
                params.height = DensityUtil.dip2px(activity, 35);

                // Each avatar shows the placeholder until its image loads, and is then drawn
                // through the circle transform.
                Glide.with(activity).load(expert.getImageUrl())
                        .placeholder(R.mipmap.default_avatar)
                        .transform(new CircleCropTransform(activity)).
                        into(view);
            }
        } else {
            willFormHolder.expertContainer.setVisibility(View.GONE);
            willFormHolder.expertsTag.setVisibility(View.GONE);
            willFormHolder.expertIcon.setVisibility(View.GONE);
        }

        willFormHolder.titleText.setText(willForm.getWillForm().getWillFormName());
        willFormHolder.scoreText.setText(String.valueOf(willForm.getWillForm().getScore()));
        willFormHolder.yearText.setText(String.valueOf(willForm.getWillForm().getYear()));
        willFormHolder.studentsText.setText(willForm.getWillForm().getStudents());

        // 处理Category，将分段字符转为图像化数据结构
        ArrayList<String> category = new ArrayList<>(Arrays.asList(willForm.getWillForm().getCategory().split(";")));
        willFormHolder.tagList.setLayoutManager(new MyLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        TagAdapter tagAdapter = new TagAdapter(activity, category, "#242424");
        willFormHolder.tagList.setAdapter(tagAdapter);

        willFormHolder.enrollTypeText.setText(willForm.getWillForm().getEnrollType());

        // createTime is taken by Date as milliseconds since the epoch.
        willFormHolder.createTimeText.setText(dateFormat.format(new Date(willForm.getWillForm().getCreateTime())));

        // Each card gets its own grid adapter; a tap inside it is reported as a tap on this card's
        // position.
        final UniversityListAdapter3 uniAdapter = new UniversityListAdapter3(activity, willForm.getUniversities());
        willFormHolder.universityList.setLayoutManager(new GridLayoutManager(activity, 2));
        willFormHolder.universityList.setAdapter(uniAdapter);
        uniAdapter.setCallback(new UniversityListAdapter3.UniversityClickListener() {
            @Override
            public void onItemClick() {
                listener.onWillFormClick(position);
            }
        });

        // The share, favorite and university-grid callbacks all send only the position, so the
        // same handler runs for each of them.
        willFormHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWillFormClick(position);
            }
        });

        willFormHolder.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWillFormClick(position);
            }
        });

        // The icon is chosen by whether this form's id is in favoriteIds, which must be non-null.
        if (favoriteIds.contains(willForm.getWillForm().getId())) {
            willFormHolder.favoriteButton.setImageResource(R.mipmap.favorited);
        } else {
            willFormHolder.favoriteButton.setImageResource(R.mipmap.will_form_favorite);
        }

        // The card width is recomputed on every bind as the screen width minus dip2px(activity,
        // 20); e.g. 1080 minus 60 gives 1020.
        ViewGroup.LayoutParams params = willFormHolder.card.getLayoutParams();
        params.width = screenWidth - DensityUtil.dip2px(activity, 20);
        willFormHolder.card.setLayoutParams(params);

        // Only visibility changes here; the favorite click handler stays attached either way.
        if (selectable) {
            willFormHolder.favoriteButton.setVisibility(View.VISIBLE);
        } else {
            willFormHolder.favoriteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent, without attaching, so the card has layout params that
        // onBindViewHolder can resize.
        View view = LayoutInflater.from(activity).inflate(R.layout.public_will_form_item2, parent, false);
        return new WillFormViewHolder(view);
    }

    public interface OnWillFormClickListener{
        void onWillFormClick(int position);
    }
}
