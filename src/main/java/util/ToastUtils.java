/*
 * Shows toasts with a custom rounded layout. The short and long variants both go through
 * showToast, which inflates the layout, fills its message view and shows the toast with the given
 * duration.
 */
package util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.AppContextHolder;

import com.talletia.bestwill.R;

public class ToastUtils {

    public static void showShortToast(String content) {
        showToast(content, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String content) {
        showToast(content, Toast.LENGTH_LONG);
    }

    public static void showToast(String content, int duration) {
        // Inflated without a parent view; the layout must contain a TextView with id toast_msg, or
        // the setText call below fails.
        View toastView = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.toast_with_radius, null);
        TextView showMsg = toastView.findViewById(R.id.toast_msg);
        showMsg.setText(content);

        Toast toast = new Toast(AppContextHolder.getContext());
        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        toast.setDuration(duration);
        toast.setView(toastView);
        toast.show();
    }
}
