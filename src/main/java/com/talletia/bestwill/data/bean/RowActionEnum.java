/*
 * Twelve row action constants, with no data or behaviour attached to them here.
 */
package com.talletia.bestwill.data.bean;

public enum RowActionEnum {
	Mo_Ni_Zhi_Yuan_Biao, Vip_User, Zhi_Yuan_Zi_Xun, Zhi_Yuan_Zhi_Dao, Wo_De_Ti_Wen, Da_Yi_Jie_Huo, Wo_De_Guan_Zhu,
	Wo_Shi_Lao_Shi, Wo_De_Ding_Dan,Ge_Ren_Kong_Jian,Xin_Yi,Zhi_Ye_Ce_Shi;
}
