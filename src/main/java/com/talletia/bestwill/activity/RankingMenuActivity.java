/*
 * Shows a menu of ranking types and opens the matching ranking screen. initData fills two
 * four-column icon grids from parallel arrays in which an icon and its name share an index, and
 * initListeners turns a tapped index into an intent. Most choices open RankingDetailsActivity with
 * the name as its title extra. The fifth rank item opens SchoolRankingActivity instead, and three
 * fixed layout items pass fixed titles.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

import app.adapter.IconGridAdapter;
import presenter.ArticlePresenter;
import view.ArticleView;

public class RankingMenuActivity extends BaseActivity implements ArticleView
{
    public RecyclerView rankList;
    public RecyclerView categoryList;
    public IconGridAdapter rankAdapter;
    public IconGridAdapter categoryAdapter;
    public String[] rankNames;
    public String[] categoryNames;
    public ImageButton backButton;
    /**
     * Three fixed items handled in onClick; each opens the details screen with its own fixed
     * title.
     */
    public LinearLayout categoryItemA, categoryItemB, categoryItemC;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 初始化布局
     */
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_ranking_menu);
        MyApplication.getInstance().addActivity(this);
    }

    /**
     * 初始化控件实例
     */
    @Override
    public void initViews()
    {
        backButton = findViewById(R.id.btnMenuBack);
        categoryItemA = findViewById(R.id.item1);
        categoryItemB = findViewById(R.id.item2);
        categoryItemC = findViewById(R.id.item3);
        categoryList = findViewById(R.id.category);
        rankList = findViewById(R.id.rank);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        ArticlePresenter articlePresenter = new ArticlePresenter(this);
        // The eleven icons pair by index with the eleven names below. A click position indexes
        // categoryNames, so both arrays must keep the same length and order.
        int[] categoryIconIds = new int[]{ R.drawable.ic_rank_compose, R.drawable.ic_rank_engineering, R.drawable.ic_rank_money,
                R.drawable.ic_rank_teachers, R.drawable.ic_rank_medical, R.drawable.ic_rank_language, R.drawable.ic_rank_agricultural,
                R.drawable.ic_rank_art, R.drawable.ic_rank_physical, R.drawable.ic_rank_politics, R.drawable.ic_rank_national };
        categoryNames = new String[]{ "综合类", "理工类", "财经类", "师范类", "医药类", "语言类", "农林类", "艺术类", "体育类", "政法类", "民族类", };
        categoryAdapter = new IconGridAdapter(this, categoryIconIds, categoryNames);
        categoryList.setAdapter(categoryAdapter);
        // With four columns, the 11 categories fill rows of 4, 4 and 3, and the 5 rank items fill
        // rows of 4 and 1.
        categoryList.setLayoutManager(new GridLayoutManager(this, 4));
        int[] rankIconIds = new int[]{ R.drawable.ic_rank_world, R.drawable.ic_rank_undergraduate, R.drawable.ic_rank_undergraduate_graduale,
                R.drawable.ic_rank_gender_ratio, R.drawable.ic_rank_phD };
        rankNames = new String[]{ "世界排名", "本科薪酬", "本科深造率", "女生比例", "保研率" };
        rankAdapter = new IconGridAdapter(this, rankIconIds, rankNames);
        rankList.setAdapter(rankAdapter);
        rankList.setLayoutManager(new GridLayoutManager(this, 4));
    }

    /**
     * 初始化事件监听
     */
    @Override
    public void initListeners()
    {
        categoryAdapter.setIconListener(new IconGridAdapter.OnIconClickListener() {
            @Override
            public void onIconClick(int pos) {
                Intent intent = new Intent(RankingMenuActivity.this, RankingDetailsActivity.class);
                // The category name becomes the title. RankingDetailsActivity builds tabs only for
                // 世界排名 and 本科薪酬, so a category opens with its tab strip hidden.
                intent.putExtra("title", categoryNames[pos]);
                startActivity(intent);
            }
        });
        rankAdapter.setIconListener(new IconGridAdapter.OnIconClickListener() {

            @Override
            public void onIconClick(int pos) {
                // Index 4, 保研率, is the only rank item that opens SchoolRankingActivity, and it
                // passes no title. Indices 0 to 3 open the details screen, where 本科深造率 and 女生比例
                // also get no tabs.
                if (pos < 4) {
                    Intent intent = new Intent(RankingMenuActivity.this, RankingDetailsActivity.class);
                    intent.putExtra("title", rankNames[pos]);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RankingMenuActivity.this, SchoolRankingActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    // 事件处理
    @Override
    public void onClick(View view)
    {
        if (view == backButton) {
            this.finish();
        } else if (view == categoryItemA) {
            // The fixed titles 武书连, 校友会 and 软科 match no tab set in RankingDetailsActivity, so the
            // details screen shows only the title with no tabs.
            Intent intent = new Intent(RankingMenuActivity.this, RankingDetailsActivity.class);
            intent.putExtra("title", "武书连");
            startActivity(intent);
        } else if (view == categoryItemB) {
            Intent intent = new Intent(RankingMenuActivity.this, RankingDetailsActivity.class);
            intent.putExtra("title", "校友会");
            startActivity(intent);
        } else if (view == categoryItemC) {
            Intent intent = new Intent(RankingMenuActivity.this, RankingDetailsActivity.class);
            intent.putExtra("title", "软科");
            startActivity(intent);
        }
    }
}
