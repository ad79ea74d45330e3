/*
 * Binds each note item's name into the text_content view of an item_recycler_university_note_list
 * row, with nothing else set.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.UniversityNoteListData;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class UniversityNoteAdapter extends BaseQuickAdapter<UniversityNoteListData, BaseViewHolder> {
    public UniversityNoteAdapter() {
        super(R.layout.item_recycler_university_note_list);
    }

    @Override
    public void convert(BaseViewHolder help, UniversityNoteListData item) {
        help.setText(R.id.text_content, item.getName());
    }
}
