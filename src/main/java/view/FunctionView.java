/*
 * Both callbacks take the same FunctionList type, so only the method that is called tells the two
 * lists apart.
 */
package view;

import com.talletia.bestwill.bean.FunctionList;

/**
 * The app centre (AppCenterActivity) as presenter.FunctionModel sees it: the home grid and the
 * further functions, each from its own request.
 */
public interface FunctionView {
    void onHomeListLoaded(FunctionList result);

    void onMoreListLoaded(FunctionList result);
}
