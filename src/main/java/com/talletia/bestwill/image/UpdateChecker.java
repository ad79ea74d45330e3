/*
 * Asks RequestManager for the server's table list and, when the answer is a List, writes each
 * table's version and address into preferences under keys built from the table name. Errors are
 * only printed, and nothing in this class reads the stored values back.
 */
package com.talletia.bestwill.image;

import android.content.Context;
import android.content.SharedPreferences;

import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.data.ResultCallback;
import com.talletia.bestwill.data.request.RequestManager;
import com.talletia.bestwill.datainterface.Table;

import java.util.List;

/**
 * Notes which local data tables the server has in a newer version (name -> version and address,
 * in the "data_update" preferences), for the next data load to fetch.
 */
public class UpdateChecker {

    public void check() {
        RequestManager.getInstance().checkUpdate(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Any other kind of result is ignored and leaves the stored entries as they were.
                if (!(data instanceof List)) {
                    return;
                }
                SharedPreferences.Editor editor = BestWillApplication.getInstance()
                        .getSharedPreferences("data_update", Context.MODE_PRIVATE).edit();
                for (Object item : (List<?>) data) {
                    // Each element is cast to Table, so the list must hold only Table items.
                    Table table = (Table) item;
                    // A table named school gives the keys school_version and school_url; a later
                    // check overwrites them.
                    editor.putInt(table.getName() + "_version", table.getVersion());
                    editor.putString(table.getName() + "_url", table.getUrl());
                }
                // apply writes all entries of one check together without blocking the calling
                // thread.
                editor.apply();
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }
}
