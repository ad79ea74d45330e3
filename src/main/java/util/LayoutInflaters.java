/*
 * Inflates two fixed layouts with the application context and no parent, so each returned view is
 * unattached and its root layout attributes take no effect until it is added to a parent.
 */
package util;

import android.view.LayoutInflater;
import android.view.View;

import com.talletia.bestwill.R;

import app.AppContextHolder;

/**
 * @ClassName : LayoutInflaters
 */
public class LayoutInflaters {

    public static View inflateCardLayout() {
        final LayoutInflater inflater = LayoutInflater.from(AppContextHolder.getContext());
        return inflater.inflate(R.layout.card_layout, null);
    }

    public static View inflateEmptyLayout() {
        final LayoutInflater inflater = LayoutInflater.from(AppContextHolder.getContext());
        return inflater.inflate(R.layout.empty_layout, null);
    }

}
