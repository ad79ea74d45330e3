/*
 * Single callback delivering a UniversityNoteList; UniversityDetailView declares the same method.
 */
package view;

import com.talletia.bestwill.bean.UniversityNoteList;

public interface UniversityNoteView {
    void showNoteList(UniversityNoteList universityNoteList);
}
