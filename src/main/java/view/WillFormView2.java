/*
 * Delivers will form lists with an int type and config forms, config forms with an int order
 * number, ChongWenBao lists, and save, submit, cancel, edit-dialog, empty, message and
 * hide-loading signals.
 */
package view;

import com.talletia.bestwill.bean.ChongWenBao;
import com.talletia.bestwill.bean.ConfigWillForm;
import com.talletia.bestwill.bean.WillFormBase;

import java.util.ArrayList;
import java.util.List;

public interface WillFormView2 {
    void showSaveSuccess();

    void showWillFormList(ArrayList<WillFormBase> data, int type, ArrayList<ConfigWillForm> configWillForms);

    void showEditDialog();

    void showConfigWillForms(ArrayList<ConfigWillForm> configWillForms, int orderNumber);

    void showEmpty();

    void showChongWenBao(List<ChongWenBao> chongWenBaos);

    void hideLoading();

    void showSubmitSuccess();

    /**
     * Adds a boolean canPredict to the ChongWenBao payload; the plain showChongWenBao variant
     * carries no flag.
     */
    void showChongWenBaoWithFlag(List<ChongWenBao> chongWenBaos, boolean canPredict);

    void showCancel();

    void showMessage(String msg);
}
