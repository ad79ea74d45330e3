package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.UniversityNoteListData;

/**
 * Each row shows only the note's name.
 */
public class UniversityNoteAdapter extends z4.b_2<UniversityNoteListData, BaseViewHolder> {
    public UniversityNoteAdapter() {
        super(R.layout.item_recycler_university_note_list);
    }

    @Override
    public void o(BaseViewHolder help, UniversityNoteListData item) {
        help.setText(R.id.text_content, item.getName());
    }
}
