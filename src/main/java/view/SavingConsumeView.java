/*
 * Delivers a SavingConsume object and a parameterless empty-state callback.
 */
package view;

import com.talletia.bestwill.bean.SavingConsume;

public interface SavingConsumeView {
    void showConsume(SavingConsume savingConsume);

    void showEmpty();
}
