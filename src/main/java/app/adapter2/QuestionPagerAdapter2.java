/*
 * Renders a multiple-choice quiz with one question per page and four option views, A to D. Tapping
 * an option highlights it, clears the other three, notifies that option's listener with the
 * question index and moves the pager one page on. When a page is built, its highlight comes only
 * from selectedOptions. The adapter never writes to that list, so the caller keeps it in step from
 * its listeners.
 */
package app.adapter2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.MultQuestion;

import java.util.ArrayList;
import androidx.viewpager.widget.PagerAdapter;

//试题答题适配器
public class QuestionPagerAdapter2 extends PagerAdapter {

    public Activity activity;
    /**
     * The pager this adapter moves forward after each answer; it is expected to be the one showing
     * these pages.
     */
    public ViewPager pager;
    public ArrayList<MultQuestion> questions;
    /**
     * Holds the chosen option for each question: 0 to 3 stand for A to D and any other value means
     * none. The list may be shorter than questions.
     */
    public ArrayList<Integer> selectedOptions;

    /**
     * Each option has its own listener type with the same onSelect(position) shape, and a listener
     * must be set before its option is tapped.
     */
    public OptionAListener optionAListener;
    public OptionBListener optionBListener;
    public OptionCListener optionCListener;
    public OptionDListener optionDListener;

    public QuestionPagerAdapter2(Activity activity, ViewPager pager, ArrayList<MultQuestion> questions, ArrayList<Integer> selectedOptions) {
        this.activity = activity;
        this.pager = pager;
        this.questions = questions;
        this.selectedOptions = selectedOptions;
    }




    public void setOptionAListener(OptionAListener optionAListener) {
        this.optionAListener = optionAListener;
    }

    public void setOptionBListener(OptionBListener optionBListener) {
        this.optionBListener = optionBListener;
    }

    public void setOptionCListener(OptionCListener optionCListener) {
        this.optionCListener = optionCListener;
    }

    public void setOptionDListener(OptionDListener optionDListener) {
        this.optionDListener = optionDListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final MultQuestion question = questions.get(position);

        // The page view is inflated fresh on every call. A highlight made by a tap is therefore
        // lost once the page is destroyed and rebuilt, unless selectedOptions records it.
        final View view = View.inflate(activity, R.layout.question_item2, null);

        TextView positionText = (TextView)view.findViewById(R.id.item_question_position);
        TextView questionText = (TextView)view.findViewById(R.id.item_question_text);
        TextView optionATv = (TextView)view.findViewById(R.id.item_question_a);
        TextView optionBTv = (TextView)view.findViewById(R.id.item_question_b);
        TextView optionCTv = (TextView)view.findViewById(R.id.item_question_c);
        TextView optionDTv = (TextView)view.findViewById(R.id.item_question_d);

        // Numbering shown to the user is one-based, so page 0 reads 1.
        positionText.setText(String.valueOf(position + 1));
        questionText.setText(question.getQuestion());

        optionATv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //TextView选中
                optionATv.setBackgroundResource(R.drawable.questionname_checked);
                optionBTv.setBackgroundResource(R.drawable.questionname);
                optionCTv.setBackgroundResource(R.drawable.questionname);
                optionDTv.setBackgroundResource(R.drawable.questionname);

                // The listener is told before the page changes, so the caller can record the
                // answer before the next page is built.
                optionAListener.onSelect(position);
                // For any page shown, position is at most size-1, so the pager is asked for
                // position+1. On the last page, e.g. 10 questions at position 9, that asks for 10,
                // which ViewPager clamps to 9.
                if(position <= QuestionPagerAdapter2.this.questions.size()-1){
                    QuestionPagerAdapter2.this.pager.setCurrentItem(position+1);
                }
            }
        });

        optionBTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //TextView选中
                optionATv.setBackgroundResource(R.drawable.questionname);
                optionBTv.setBackgroundResource(R.drawable.questionname_checked);
                optionCTv.setBackgroundResource(R.drawable.questionname);
                optionDTv.setBackgroundResource(R.drawable.questionname);

                optionBListener.onSelect(position);
                if(position <= QuestionPagerAdapter2.this.questions.size()-1){
                    QuestionPagerAdapter2.this.pager.setCurrentItem(position+1);
                }
            }
        });

        optionCTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //TextView选中
                optionATv.setBackgroundResource(R.drawable.questionname);
                optionBTv.setBackgroundResource(R.drawable.questionname);
                optionCTv.setBackgroundResource(R.drawable.questionname_checked);
                optionDTv.setBackgroundResource(R.drawable.questionname);

                optionCListener.onSelect(position);
                if(position <= QuestionPagerAdapter2.this.questions.size()-1){
                    QuestionPagerAdapter2.this.pager.setCurrentItem(position+1);
                }
            }
        });

        optionDTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //TextView选中
                optionATv.setBackgroundResource(R.drawable.questionname);
                optionBTv.setBackgroundResource(R.drawable.questionname);
                optionCTv.setBackgroundResource(R.drawable.questionname);
                optionDTv.setBackgroundResource(R.drawable.questionname_checked);

                optionDListener.onSelect(position);
                if(position <= QuestionPagerAdapter2.this.questions.size()-1){
                    QuestionPagerAdapter2.this.pager.setCurrentItem(position+1);
                }
            }
        });

        // Restores the saved choice. E.g. with selectedOptions [2, 0], position 1 highlights A,
        // while position 3 skips this block and keeps the layout's default backgrounds.
        if(selectedOptions.size() > position){
            if(selectedOptions.get(position) == 0){
                optionATv.setBackgroundResource(R.drawable.questionname_checked);
                optionBTv.setBackgroundResource(R.drawable.questionname);
                optionCTv.setBackgroundResource(R.drawable.questionname);
                optionDTv.setBackgroundResource(R.drawable.questionname);
            }else if(selectedOptions.get(position) == 1){
                optionATv.setBackgroundResource(R.drawable.questionname);
                optionBTv.setBackgroundResource(R.drawable.questionname_checked);
                optionCTv.setBackgroundResource(R.drawable.questionname);
                optionDTv.setBackgroundResource(R.drawable.questionname);
            }else if(selectedOptions.get(position) == 2){
                optionATv.setBackgroundResource(R.drawable.questionname);
                optionBTv.setBackgroundResource(R.drawable.questionname);
                optionCTv.setBackgroundResource(R.drawable.questionname_checked);
                optionDTv.setBackgroundResource(R.drawable.questionname);
            }else if(selectedOptions.get(position) == 3){
                optionATv.setBackgroundResource(R.drawable.questionname);
                optionBTv.setBackgroundResource(R.drawable.questionname);
                optionCTv.setBackgroundResource(R.drawable.questionname);
                optionDTv.setBackgroundResource(R.drawable.questionname_checked);
            }else{
                optionATv.setBackgroundResource(R.drawable.questionname);
                optionBTv.setBackgroundResource(R.drawable.questionname);
                optionCTv.setBackgroundResource(R.drawable.questionname);
                optionDTv.setBackgroundResource(R.drawable.questionname);
            }
        }

        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * All four interfaces have the same shape, and the index passed is the question's page
     * position.
     */
    public interface OptionAListener{
        void onSelect(int position);
    }

    public interface OptionBListener{
        void onSelect(int position);
    }

    public interface OptionCListener{
        void onSelect(int position);
    }

    public interface OptionDListener{
        void onSelect(int position);
    }
}
