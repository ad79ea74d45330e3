/*
 * Groups digits with spaces in two ways: a fixed 3-4-4 split for phones and a space after every
 * four digits for cards. The setup methods attach a GroupingWatcher that regroups the whole text
 * after each edit, the setters group a value before showing it, and the getters strip every space,
 * so the text shown and the value read back differ only by spaces.
 */
package com.talletia.bestwill.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Phone and bank-card fields of the older screens: the number is shown in groups
 * ("138 0013 8000", "6222 0000 0000 0000") and read back without the spaces.
 */
public class EditTextUtil {

    /** Makes the field a phone field that groups its digits 3-4-4 while typing. */
    public static void setupPhoneInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // 13 allows 11 digits plus the two grouping spaces.
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13) });
        editText.addTextChangedListener(new GroupingWatcher(editText, true));
    }

    /** The phone number typed or shown in the view, without the grouping spaces. */
    public static String getPhoneNumber(TextView view) {
        return view.getText().toString().replace(" ", "").trim();
    }

    /** Shows phone in the view, grouped 3-4-4; null shows nothing. */
    public static void setPhoneText(TextView view, String phone) {
        // Spaces already in phone are removed first, so "138 0013 8000" and "13800138000" show the
        // same way.
        view.setText(group(phone == null ? "" : phone.replace(" ", ""), true));
    }

    /** Makes the field a bank-card field that groups its digits by four while typing. */
    public static void formatBankCard(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 23 allows 19 digits plus four grouping spaces.
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(23) });
        editText.addTextChangedListener(new GroupingWatcher(editText, false));
    }

    /** Shows the card number grouped by four; null shows nothing. */
    public static void setBankCard(EditText editText, String cardNo) {
        editText.setText(group(cardNo == null ? "" : cardNo.replace(" ", ""), false));
    }

    /** The card number in the field, without the grouping spaces. */
    public static String getBankCardNo(EditText editText) {
        return editText.getText().toString().replace(" ", "").trim();
    }

    /** digits with a space after the 3rd and 7th (phone) or after every 4th (card). */
    private static String group(String digits, boolean phone) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // E.g. "13800138000" gets spaces before indices 3 and 7, giving "138 0013 8000";
            // digits past the 11th get no more spaces. A card of 8 digits gives "1234 5678".
            if (phone ? (i == 3 || i == 7) : (i > 0 && i % 4 == 0)) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    private static class GroupingWatcher implements TextWatcher {
        private final EditText editText;
        private final boolean phone;
        /**
         * Set while this watcher calls setText itself. setText fires afterTextChanged again, and
         * this flag makes that nested call return.
         */
        private boolean selfChange;

        GroupingWatcher(EditText editText, boolean phone) {
            this.editText = editText;
            this.phone = phone;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (selfChange) {
                return;
            }
            String text = s.toString();
            // The whole text is regrouped, not only the edited part, so a deleted space or a digit
            // typed in the middle of a group is corrected at once.
            String grouped = group(text.replace(" ", ""), phone);
            // Text that is already grouped is left alone, which also ends the cycle even without
            // the flag.
            if (!grouped.equals(text)) {
                selfChange = true;
                editText.setText(grouped);
                // The cursor is placed at the end of the regrouped text.
                editText.setSelection(grouped.length());
                selfChange = false;
            }
        }
    }
}
