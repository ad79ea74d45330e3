/*
 * Takes comment, like, follow and share actions from an ExpertNewsReplyView screen and forwards
 * them to the model with their arguments in the order received. The model's outcomes come back
 * through the show methods, and each of those makes exactly one view call.
 */
package presenter;

import com.talletia.bestwill.bean.ExpertNewsReply;
import com.talletia.bestwill.requestbody.NewsCommentRequest;
import com.talletia.bestwill.requestbody.NewsShareRequest;
import view.ExpertNewsReplyView;

import java.util.ArrayList;

/**
 * Relays reply, like, follow, share and comment calls to app.presenter.NewsCommentPresenter. That class is
 * fully qualified because it shares this class's simple name.
 */
public class NewsCommentPresenter {
    public ExpertNewsReplyView view;
    public final app.presenter.NewsCommentPresenter model;

    public NewsCommentPresenter(ExpertNewsReplyView view) {
        this.view = view;
        model = new app.presenter.NewsCommentPresenter(this);

    }
    /**
     * Passes the three ids to the model's loadNewsReplies. A comment body is sent through
     * submitNewsComment instead.
     */
    public void postComment(int replyId,int id,int commentId){
        model.loadNewsReplies(replyId,id,commentId);
    }
    public void loadNewsComments(int newsId,int currentPage,int size,int commentId){
        model.updateNewsLike(newsId,currentPage,size,commentId);
    }
    public void followExpert(int id,int userId){
        model.followExpert(id,userId);
    }
    public void likeComment(int expertId,int id,int page){
        model.likeComment(expertId,id,page);
    }

    public void shareNews(NewsShareRequest shareRequest){
        model.shareNews(shareRequest);
    }

    public void submitNewsComment(NewsCommentRequest request){
        model.commentNews(request);
    }
    public void showNewsReplies(ArrayList<ExpertNewsReply> list){
        view.showNewsReplies(list);
    }
    /**
     * The count reaches the view as the argument of showTabIndex.
     */
    public void showCommentCount(int count){
        view.showTabIndex(count);
    }
    public void showNoData(){
        view.showNoData();
    }
    public void showEmptyView(){
        view.showEmptyView();
    }
    /**
     * Each outcome method from here down calls one loading, refresh or error method of the view.
     * Read the body to see which one before calling it.
     */
    public void showLikeSuccess(){
        view.hideLoading();
    }
    public void showLikeFailure(){
        view.onRefreshEnd();
    }
    public void showCommentSuccess(){
        view.showNetworkError();
    }
    public void showCommentEmpty(){
        view.onRefreshStart();
    }
    public void showCommentLoading(){
        view.onLoadMoreStart();
    }
    public void showShareFailure(){
        view.showLoading();
    }
}
