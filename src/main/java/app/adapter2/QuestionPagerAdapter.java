/*
 * Shows one yes/no question per ViewPager page, numbered from 1, and reports each tap to the yes
 * or no listener with the page position, then asks the pager for the next page. The answers list
 * is only read, when a page is built, to restore which button looks selected; storing a new answer
 * after a tap is left to the listeners. Both listeners must be set before the user can tap,
 * because the click handlers call them directly.
 */
package app.adapter2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.HollandQuestion;

import java.util.ArrayList;
import androidx.viewpager.widget.PagerAdapter;

public class QuestionPagerAdapter extends PagerAdapter {

    private Activity activity;
    private ArrayList<HollandQuestion> questions;
    /**
     * Answer codes by position, read in instantiateItem: 0 marks yes, 1 marks no, and any other
     * value leaves both buttons unselected. Positions at or beyond its size get no restored state.
     */
    private ArrayList<Integer> answers;
    private NoListener noListener;
    private YesListener yesListener;
    private ViewPager pager;

    public QuestionPagerAdapter(Activity activity, ViewPager pager, ArrayList<HollandQuestion> questions, ArrayList<Integer> answers) {
        this.activity = activity;
        this.pager = pager;
        this.questions = questions;
        this.answers = answers;
    }

    // 页面数量
    @Override
    public int getCount() {
        return questions.size();
    }

    // 判断页面与对象是否对应
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // 创建页面
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HollandQuestion question = questions.get(position);
        // Each page gets a freshly inflated layout, and that view is returned as the page key, so
        // isViewFromObject's identity check and destroyItem's cast both depend on it.
        View view = View.inflate(activity, R.layout.item_test_html, null);
        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        TextView tvQuestion = (TextView) view.findViewById(R.id.tv_question);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        TextView tvNo1 = (TextView) view.findViewById(R.id.tv_no1);

        // Positions are zero-based, so the first page shows 1.
        tvNo.setText(String.valueOf(position + 1));
        tvQuestion.setText(question.getQuestion());
        tvYes.setText("是");
        tvNo1.setText("否");

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is set on the spot, because answers is read again only when this
                // page is rebuilt.
                tvYes.setBackgroundResource(R.drawable.answer_selected);
                tvNo1.setBackgroundResource(R.drawable.answer_unselected);
                yesListener.onAnswered(position);

                if (position <= questions.size() - 1) {
                    // On the last page, position + 1 equals getCount(); ViewPager clamps the
                    // target to the last page, so the pager stays where it is.
                    pager.setCurrentItem(position + 1);
                }
            }
        });

        tvNo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvYes.setBackgroundResource(R.drawable.answer_unselected);
                tvNo1.setBackgroundResource(R.drawable.answer_selected);
                noListener.onAnswered(position);

                if (position <= questions.size() - 1) {
                    pager.setCurrentItem(position + 1);
                }
            }
        });
        // 设置当前页面的选择状态
        if (answers.size() > position) {
            if (answers.get(position) == 0) {
                tvYes.setBackgroundResource(R.drawable.answer_selected);
                tvNo1.setBackgroundResource(R.drawable.answer_unselected);
            } else if (answers.get(position) == 1) {
                tvYes.setBackgroundResource(R.drawable.answer_unselected);
                tvNo1.setBackgroundResource(R.drawable.answer_selected);
            } else {
                tvYes.setBackgroundResource(R.drawable.answer_unselected);
                tvNo1.setBackgroundResource(R.drawable.answer_unselected);
            }
        }
        // destroyItem removes this same view from the container.
        container.addView(view);
        return view;
    }

    // 销毁页面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface YesListener {
        void onAnswered(int position);
    }

    public void setYesListener(YesListener yesListener) {
        this.yesListener = yesListener;
    }

    public interface NoListener {
        void onAnswered(int position);
    }

    public void setNoListener(NoListener noListener) {
        this.noListener = noListener;
    }
}
