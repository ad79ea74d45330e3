/*
 * Exposes preference-backed app state and a server call that refreshes inner data tables. Every
 * preference method passes the BestWillApplication instance to PrefUtils as its context.
 * updateData stamps the installed app version onto the request, posts it, and turns the positional
 * reply rows into Table objects.
 */
package com.talletia.bestwill.datainterface;

import network.ServerHost;

import com.fasterxml.jackson.core.type.TypeReference;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.datainterface.req.UpdateInnerDataInput;
import com.talletia.bestwill.datainterface.res.ListWrapper;
import com.talletia.bestwilldata.storage.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class SystemDatainterface extends BaseInterface {

    public static void saveVersionUpdate(boolean flag) {
        PrefUtils.saveVersionUpdate(flag,
                BestWillApplication.getInstance());
    }

    public static boolean getVersionUpdate() {
        return PrefUtils.getVersionUpdate(BestWillApplication.getInstance());
    }

    public static void saveInitInfo(String phone, int ret) {
        PrefUtils.saveInitInfo(phone, ret,
                BestWillApplication.getInstance());
    }

    public static int getInitInfo(String phone) {
        return PrefUtils.getInitInfo(phone,
                BestWillApplication.getInstance());
    }

    public static void savePageUsedState(String name) {
        PrefUtils.savePageUsedState(name,
                BestWillApplication.getInstance());
    }

    public static int getPageUsedState(String account) {
        return PrefUtils.getPageUsedState(account,
                BestWillApplication.getInstance());
    }

    public static boolean getPrivateKey() {
        return PrefUtils.getPrivateKey(BestWillApplication.getInstance());
    }

    /**
     * update db data
     *
     * @param input
     * @return
     * @throws Exception
     */
    public static List<Table> updateData(UpdateInnerDataInput input) throws Exception {

        BestWillApplication app = BestWillApplication.getInstance();
        // The request always carries the versionName of the running package, which overwrites any
        // packet value the caller set.
        input.setPacket(app.getPackageManager().getPackageInfo(
                app.getPackageName(), 0).versionName);
        String inputStr = objectMapper.writeValueAsString(input);
        String outputStr = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/updatedata"),
                inputStr);
        ListWrapper<List<List<Object>>> res = objectMapper.readValue(outputStr,
                new TypeReference<ListWrapper<List<List<Object>>>>() {
                });

        List<List<Object>> dt = res.getList();
        List<Table> ret = null;
        // A null reply list gives null, while an empty one gives an empty result. Each row is
        // positional: index 0 is the name, 1 the version and 2 the URL, so a row with fewer than
        // three entries throws.
        if (dt != null) {
            ret = new ArrayList<Table>();
            for (List<Object> l : dt) {
                Table nt = new Table();
                ret.add(nt);
                // String concatenation turns a null name or URL into the text "null" instead of
                // failing.
                nt.setName("" + l.get(0));
                // The version has to deserialise as an Integer. A value that Jackson reads as
                // another number type, such as Long for large values, throws ClassCastException
                // here.
                nt.setVersion((Integer) l.get(1));
                nt.setUrl("" + l.get(2));
            }

        }
        return ret;
    }
}
