/*
 * Adds and removes major and university follow records for a user through the BestWillApi service
 * and reports each outcome with a short toast. Within each method, error and failure show the same
 * toast text. The SimpleActionView is only told about success, after a null check. Each of the
 * four successes calls a different view method, so the view can tell the actions apart by which
 * callback fired.
 */
package presenter;

import retrofit2.Response;
import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import util.ToastUtils;
import view.SimpleActionView;

public class FavoritePresenter {

    /**
     * Checked for null in every success callback before use, so clearing it while a request is in
     * flight still shows the toast but skips the view call.
     */
    public SimpleActionView view;

    public FavoritePresenter(SimpleActionView view) {
        this.view = view;
    }

    /**
     * removeMajorAttention receives userId, majorName, level, which is a different order from
     * this method's parameters.
     */
    public void cancelCollect(int userId, String level, String majorName) {
        // On success the view's hideLoading is called before the toast.
        ApiClient.getInstance().createService(BestWillApi.class).removeMajorAttention(userId, majorName, level).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> httpResponse) {
                ToastUtils.showShortToast("取消失败");
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtils.showShortToast("取消失败");
            }

            @Override
            public void handleSuccess(Response<String> httpResponse) {
                // Reading view into a local means the null check and the call see the same
                // reference even if the field is reassigned in between.
                SimpleActionView simpleActionView = view;
                if (simpleActionView != null) {
                    simpleActionView.hideLoading();
                }
                ToastUtils.showShortToast("取消成功");
            }
        });
    }

    public void removeFavorite(int userId, String universityName) {
        // userId and universityName are sent in the order received. Success calls the view's
        // showError before its toast, and that toast text differs from cancelCollect's.
        ApiClient.getInstance().createService(BestWillApi.class).deleteUniversityAttention(userId, universityName).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> httpResponse) {
                ToastUtils.showShortToast("取消失败");
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtils.showShortToast("取消失败");
            }

            @Override
            public void handleSuccess(Response<String> httpResponse) {
                SimpleActionView simpleActionView = view;
                if (simpleActionView != null) {
                    simpleActionView.showError();
                }
                ToastUtils.showShortToast("取消添加 ");
            }
        });
    }

    /**
     * postMajorAttention receives majorName before level, the reverse of this method's parameter
     * order.
     */
    public void addFavorite(int userId, String level, String majorName) {
        // Success calls the view's showEmpty before the toast.
        ApiClient.getInstance().createService(BestWillApi.class).postMajorAttention(userId, majorName, level).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> httpResponse) {
                ToastUtils.showShortToast("添加失败");
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtils.showShortToast("添加失败");
            }

            @Override
            public void handleSuccess(Response<String> httpResponse) {
                SimpleActionView simpleActionView = view;
                if (simpleActionView != null) {
                    simpleActionView.showEmpty();
                }
                ToastUtils.showShortToast("添加成功");
            }
        });
    }

    /**
     * userId and universityName go to addUniversityAttention unchanged. The view is notified only on success and
     * only when it is not null.
     */
    public void addRecord(int userId, String universityName) {
        ApiClient.getInstance().createService(BestWillApi.class).addUniversityAttention(userId, universityName).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> httpResponse) {
                ToastUtils.showShortToast("添加失败");
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtils.showShortToast("添加失败");
            }

            @Override
            public void handleSuccess(Response<String> httpResponse) {
                // Success calls showLoading on the view, which distinguishes this action from
                // addFavorite's showEmpty.
                SimpleActionView simpleActionView = view;
                if (simpleActionView != null) {
                    simpleActionView.showLoading();
                }
                ToastUtils.showShortToast("添加成功");
            }
        });
    }
}
