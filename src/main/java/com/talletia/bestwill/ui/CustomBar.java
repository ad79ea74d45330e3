/*
 * A compound bar view that inflates its own layout into itself, finds a title, notice, icon and
 * badge child, and fills them from XML attributes while it is being built. Afterwards callers
 * change the title and notice through the two setters, or work on the public child views directly.
 */
package com.talletia.bestwill.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.bestwill.R;

public class CustomBar extends FrameLayout {
    public final TextView titleView;
    public final TextView noticeView;
    public final ImageView iconView;
    public final View badgeView;

    public CustomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_bar, this, true);

        // These lookups must follow the inflate call, since the children exist only once the
        // layout is attached to this view.
        titleView = findViewById(R.id.font);
        noticeView = findViewById(R.id.notice);
        iconView = findViewById(R.id.image);
        badgeView = findViewById(R.id.tb_v);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomBar);
        if (typedArray != null) {
            String title = typedArray.getString(R.styleable.CustomBar_cbTitle);
            String noticeText = typedArray.getString(R.styleable.CustomBar_cbNoticeText);
            // With no cbSrc attribute the icon falls back to the default home image rather than
            // staying empty.
            int iconResId = typedArray.getResourceId(R.styleable.CustomBar_cbSrc, R.mipmap.school_icon_home_default);
            // The badge is shown unless cbBadge is explicitly false.
            boolean badge = typedArray.getBoolean(R.styleable.CustomBar_cbBadge, true);

            titleView.setText(title);
            noticeView.setText(noticeText);
            iconView.setImageResource(iconResId);
            if (badge) {
                badgeView.setVisibility(VISIBLE);
            } else {
                badgeView.setVisibility(GONE);
            }
        }
        // Recycling returns the attribute array for reuse, so every read from it has to happen
        // before this line.
        typedArray.recycle();
    }

    public void setNotice(String value) {
        noticeView.setText(value);
    }

    /**
     * A null title is ignored and keeps the current text, while setNotice passes null straight
     * through.
     */
    public void setText(String text) {
        if (text != null) {
            titleView.setText(text);
        }
    }
}
