/*
 * Holds server addresses as constants, adding the update-data address to those inherited from
 * BaseUrlConstants.
 */
package com.talletia.bestwill.datainterface;

import network.ServerHost;

import com.talletia.bestwilldata.constants.BaseUrlConstants;

/**
 * 服务器接口
 *
 */
public class UrlConstantsNear extends BaseUrlConstants {
    public final static String UPDATE_DATA = ServerHost.url("http://www.service-host.example/working/updatedata");
    public final static String UrlDebug = "http://10.128.1.200:8080/working/";//开发环境
}
