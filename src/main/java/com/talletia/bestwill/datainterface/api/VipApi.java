/*
 * Declares two blocking calls that may throw any Exception, so callers must catch broadly.
 */
package com.talletia.bestwill.datainterface.api;

import com.talletia.bestwill.datainterface.entity.VIPShowInformationModel;

/**
 * The legacy VIP calls: the VIP page content and a pay id for a VIP purchase.
 */
public interface VipApi {
    String getPayId(int uerId, String passWord, String fee) throws Exception;

    VIPShowInformationModel getVipInformation() throws Exception;
}
