package decoration;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A one-line divider between the items of a list, in the given orientation.
 */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
