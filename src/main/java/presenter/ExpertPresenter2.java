/*
 * Passes expert-page requests from an ExpertView screen to an ExpertPresenter5 model, which the
 * constructor builds with this presenter. Results come back to the same view through the public
 * show methods. Each show method makes one view call and adds no logic of its own.
 */
package presenter;

import app.presenter.ExpertPresenter5;
import com.talletia.bestwill.bean.ExpertDetail;
import com.talletia.bestwill.bean.ExpertNews;
import view.ExpertView;

import java.util.ArrayList;

public class ExpertPresenter2 {
    public ExpertView view;
    public final ExpertPresenter5 model;

    public ExpertPresenter2(ExpertView view) {
        this.view = view;
        model = new ExpertPresenter5(this);

    }
    /**
     * Asks the model for the expert detail by id. The paged news list is requested through
     * loadExpertComments.
     */
    public void loadExpertNews(int id){
        model.loadExpertDetail(id);
    }
    public void showExpertDetail(ExpertDetail expertDetail){
        view.onDetailLoaded(expertDetail);
    }
    public void loadExpertComments(int expertId,int currentPage,int size){
        model.loadExpertNews(expertId,currentPage,size);
    }
    public void showExpertNews(ArrayList<ExpertNews> list){
        view.onNewsLoaded(list);
    }

    public void showLoading(){
        view.onListEnd();
    }
    public void hideLoading(){
        view.onRequestError();

    }

    public void showEmpty(){
        view.onNetworkError();
    }
    public void showNewsCount(int count){
        view.onLikeSuccess(count);
    }

    public void loadExpertReplies(int id ,int userId,int replyId,int reply){
        model.loadExpertPage(id,userId,replyId,reply);
    }
}
