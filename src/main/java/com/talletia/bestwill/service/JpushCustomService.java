/*
 * Subclasses the JPush SDK's JCommonService unchanged, giving the app its own service class.
 */
package com.talletia.bestwill.service;

import cn.jpush.android.service.JCommonService;

public class JpushCustomService extends JCommonService {
}
