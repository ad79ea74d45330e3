/*
 * A single callback; each page arrives as one NewsReleasedList object.
 */
package view;

import com.talletia.bestwill.bean.NewsReleasedList;

/**
 * A news list of one type (NewsReleasedFragment) as presenter.NewsModel sees it: one page at a time.
 */
public interface NewsView2 {
    void showList(NewsReleasedList list);
}
