/*
 * Callback the fans screen implements to receive the users who follow the expert.
 */
package contract;

import com.talletia.bestwill.bean.Fans;

import java.util.ArrayList;

/**
 * The fans screen: shows the users who follow the expert.
 */
public interface FansView {
    void showFans(ArrayList<Fans> fans);
}
