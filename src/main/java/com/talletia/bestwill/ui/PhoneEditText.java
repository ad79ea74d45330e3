/*
 * Formats a phone number while it is typed, in groups of 3, 4 and 4 separated by spaces. The
 * formatting happens in onTextChanged. getPhoneText gives back the text with all whitespace
 * removed.
 */
package com.talletia.bestwill.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于输入手机号码的edittext<br>
 * 使用前务必检查内容是否合法
 */
@SuppressLint("AppCompatCustomView")
public class PhoneEditText extends EditText implements TextWatcher {

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneEditText(Context context) {
        super(context);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 去除所有空白
     */
    public final String stripWhitespace(String str) {
        // A null input returns the empty string rather than null.
        String dest = "";
        if (str != null) {
            // Because \s* also matches the empty string, the alternatives after it never match on
            // their own. replaceAll still removes every run of whitespace, for example turning
            // "138 1234" into "1381234".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 请使用这个函数获取经过格式化的手机号码字符串
     */
    public String getPhoneText() {
        String str = getText().toString();
        return stripWhitespace(str);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(s, start, lengthBefore, lengthAfter);
        // Empty text needs no formatting; this also avoids rewriting when the field is cleared.
        if (s == null || s.length() == 0) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Only spaces at indexes 3 and 8 of the input are kept; a space anywhere else is
            // dropped.
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                // When the built text reaches length 4 or 9 and its last character is not a space,
                // a space goes in before that character. For example, typing "1381" builds "1381",
                // which becomes "138 1"; "13812345678" ends as "138 1234 5678", 13 characters.
                if ((sb.length() == 4 || sb.length() == 9)
                        && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        // setText calls onTextChanged again with the formatted text. That second pass rebuilds the
        // same string, so the equality check stops the loop. A result made only of whitespace is
        // not written back.
        if (!TextUtils.isEmpty(sb.toString().trim()) &&
                !sb.toString().equals(s.toString())) {
            setText(sb.toString());
            // The caret goes to the end, but never past index 13. For example, 12 pasted digits
            // give "138 1234 56789", 14 characters, with the caret at 13.
            if (sb.length() > 13) {
                setSelection(13);
            } else {
                setSelection(sb.length());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
