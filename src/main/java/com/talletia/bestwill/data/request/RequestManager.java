/*
 * Runs each request on a new thread of its own, so the callback fires on that thread and never on
 * the caller's; a UI callback must switch threads itself.
 */
package com.talletia.bestwill.data.request;

import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.data.ResultCallback;
import com.talletia.bestwill.datainterface.SystemDatainterface;
import com.talletia.bestwill.datainterface.Table;
import com.talletia.bestwill.datainterface.req.UpdateInnerDataInput;

import java.util.List;

/** Requests of the older layer that run off the main thread and answer a ResultCallback. */
public class RequestManager {
    private static RequestManager instance;

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /** Asks which local data tables have a newer version on the server; the callback gets the list of them. */
    public void checkUpdate(final ResultCallback<Object> callback) {
        new Thread() {
            @Override
            public void run() {
                try {
                    List<Table> tables = SystemDatainterface.updateData(
                            new UpdateInnerDataInput(BestWillApplication.getInstance()));
                    // The table list is handed over as the callback's Object, so the receiver must
                    // cast it back to List<Table>.
                    callback.onSuccess(tables);
                } catch (Exception e) {
                    // Any exception from the request, checked or not, goes to onError.
                    callback.onError(e);
                }
            }
        }.start();
    }
}
