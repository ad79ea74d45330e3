/*
 * Builds one ViewPager page per question, showing its 1-based number, its title and two answer
 * choices. Tapping a choice highlights it, reports the page position to the matching listener and
 * then asks the pager for the next page. The answers list, shared with the caller, only decides
 * which choice is highlighted when a page is built; this adapter never writes to it. Both
 * listeners must be set before any choice is tapped, because the click handlers call them without
 * a null check.
 */
package app.adapter2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.MbtiQuestion;

import java.util.ArrayList;

public class MbtiQuestionPagerAdapter extends PagerAdapter {
    public ArrayList<MbtiQuestion> questions;
    public ViewPager viewPager;
    public Activity activity;
    // Chosen answer per question: 0 = A, 1 = B, anything else = none
    public ArrayList<Integer> answers;
    public MbtiQuestionPagerAdapter.OnAnswerAListener answerAListener;
    public MbtiQuestionPagerAdapter.OnAnswerBListener answerBListener;

    public MbtiQuestionPagerAdapter(Activity activity, ViewPager viewPager, ArrayList<MbtiQuestion> questions, ArrayList<Integer> answers) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.questions = questions;
        this.answers = answers;
    }

    /**
     * Static accessors that the anonymous click handlers in instantiateItem use to reach this
     * adapter's fields through MbtiQuestionPagerAdapter.this.
     */
    public static MbtiQuestionPagerAdapter.OnAnswerAListener getAnswerAListener(MbtiQuestionPagerAdapter adapter) {
        return adapter.answerAListener;
    }

    public static ArrayList<MbtiQuestion> getQuestions(MbtiQuestionPagerAdapter adapter) {
        return adapter.questions;
    }

    public static ViewPager getViewPager(MbtiQuestionPagerAdapter adapter) {
        return adapter.viewPager;
    }

    public static MbtiQuestionPagerAdapter.OnAnswerBListener getAnswerBListener(MbtiQuestionPagerAdapter adapter) {
        return adapter.answerBListener;
    }

    public void setAnswerAListener(MbtiQuestionPagerAdapter.OnAnswerAListener answerAListener) {
        this.answerAListener = answerAListener;
    }

    public void setAnswerBListener(MbtiQuestionPagerAdapter.OnAnswerBListener answerBListener) {
        this.answerBListener = answerBListener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object passed in is the view that instantiateItem returned, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the inflated view itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MbtiQuestion question = questions.get(position);
        // Inflated without a parent; it is added to the container only at the end, after its text,
        // handlers and highlight are set.
        View view = View.inflate(activity, R.layout.item_mbtiquestion, null);
        TextView tv_num = view.findViewById(R.id.tv_num);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_a = view.findViewById(R.id.tv_a);
        TextView tv_b = view.findViewById(R.id.tv_b);

        // Positions are 0-based, so page 0 shows "1".
        tv_num.setText(String.valueOf(position + 1));
        tv_title.setText(question.getTitle());
        tv_a.setText(question.getAnswerA());
        tv_b.setText(question.getAnswerB());


        // position is captured per page, so each page's handlers report and advance from that
        // page's own index.
        tv_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_a.setBackgroundResource(R.drawable.bg_mbti_answer_selected);
                tv_b.setBackgroundResource(R.drawable.bg_mbti_answer_select);
                // The listener runs after the highlight changes and before the page turns; for
                // position 3 it receives 3, and the pager is then moved to page 4.
                getAnswerAListener(MbtiQuestionPagerAdapter.this).onAnswerA(position);
                if(position<=getQuestions(MbtiQuestionPagerAdapter.this).size()-1) {
                    getViewPager(MbtiQuestionPagerAdapter.this).setCurrentItem(position + 1);
                }
            }
        });

        tv_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_a.setBackgroundResource(R.drawable.bg_mbti_answer_select);
                tv_b.setBackgroundResource(R.drawable.bg_mbti_answer_selected);
                getAnswerBListener(MbtiQuestionPagerAdapter.this).onAnswerB(position);
                if(position<=getQuestions(MbtiQuestionPagerAdapter.this).size()-1) {
                    getViewPager(MbtiQuestionPagerAdapter.this).setCurrentItem(position + 1);
                }
            }
        });

        // Pages past the end of answers keep the layout's default backgrounds; with 5 stored
        // answers, page 7 gets no background change.
        if (answers.size() > position) {
            // The stored Integer is unboxed for the comparison, so 0 selects A, 1 selects B and
            // any other value clears both.
            if (answers.get(position) == 0) {
                tv_a.setBackgroundResource(R.drawable.bg_mbti_answer_selected);
                tv_b.setBackgroundResource(R.drawable.bg_mbti_answer_select);
            } else if (answers.get(position) == 1) {
                tv_a.setBackgroundResource(R.drawable.bg_mbti_answer_select);
                tv_b.setBackgroundResource(R.drawable.bg_mbti_answer_selected);
            }else {
                tv_a.setBackgroundResource(R.drawable.bg_mbti_answer_select);
                tv_b.setBackgroundResource(R.drawable.bg_mbti_answer_select);
            }
        }

        container.addView(view);
        return view;
    }

    /**
     * Receives the 0-based page position of the question answered with A; OnAnswerBListener is the
     * same for B.
     */
    public interface OnAnswerAListener{
        void onAnswerA(int position);
    }

    public interface OnAnswerBListener{
        void onAnswerB(int position);
    }

}
