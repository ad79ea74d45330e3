/*
 * Shows a title preceded by tag labels drawn as images inside the same text. setTags joins the
 * tags and the title into one string and inflates a tag layout for each tag. Each layout is
 * rendered to a bitmap with measureToBitmap, and that bitmap is laid as an ImageSpan over its
 * tag's characters.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.talletia.bestwill.R;

import java.util.List;

public class TagTextView extends AppCompatTextView {

    /**
     * Holds the label of the last tag drawn by setTags.
     */
    public TextView tagLabel;

    public Context context;

    public StringBuffer sb;

    public TagTextView(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Measures with UNSPECIFIED specs so the view takes its natural size, lays it out at the
     * origin with that size, then returns the drawing-cache bitmap.
     */
    public static Bitmap measureToBitmap(View addViewContent) {
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0,
                addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        return addViewContent.getDrawingCache();
    }

    /**
     * Returns the character offset where tag endIdx starts in the joined text, which is the sum of
     * the lengths of all tags before it.
     */
    public final int sumTagLengths(List<String> tags, int endIdx) {
        int sum = 0;
        for (int i = 0; i < endIdx; i++) {
            sum += tags.get(i).length();
        }
        return sum;
    }

    public void setTags(String title, List<String> tags) {
        sb = new StringBuffer();
        for (String tag : tags) {
            sb.append(tag);
        }
        sb.append(title);

        SpannableString spannableString = new SpannableString(sb);

        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.v0_43_bianxieban_zhuanye_tag, null);
            tagLabel = (TextView) view.findViewById(R.id.tv_bxb_tag_block);
            tagLabel.setText(tag);

            Drawable drawable = new BitmapDrawable(measureToBitmap(view));

            // The bounds use the inner label's size after measureToBitmap laid it out; the tag's
            // characters are drawn as this image instead of as text.
            drawable.setBounds(0, 0, tagLabel.getWidth(), tagLabel.getHeight());

            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);

            // Example: tags "A" and "BC" with the title "X" give "ABCX". Tag 0 spans 0 to 1 and
            // tag 1 spans 1 to 3, so the title stays plain text.
            int startIdx = sumTagLengths(tags, i);
            spannableString.setSpan(imageSpan, startIdx, startIdx + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        this.setText(spannableString);
        this.setGravity(Gravity.CENTER_VERTICAL);
    }

}
