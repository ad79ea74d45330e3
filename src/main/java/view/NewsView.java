/*
 * One callback carries a NewsMessage page; onComplete carries no data.
 */
package view;

import com.talletia.bestwill.bean.NewsMessage;

/**
 * The scrolling-messages list (NewsMessageActivity) as presenter.NewsPresenter sees it.
 */
public interface NewsView {
    void showNewsMessage(NewsMessage newsMessage);

    void onComplete();
}
