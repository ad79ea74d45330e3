/*
 * Callbacks of the VIP invite records screen: it gets either one loaded page of records or a
 * network failure.
 */
package contract;

import com.talletia.bestwill.bean.SavingVip;

/**
 * The VIP invite records screen: each page of records, or a network error.
 */
public interface SavingVipView {
    void onVipLoaded(SavingVip vip);

    void onNetworkError();
}
