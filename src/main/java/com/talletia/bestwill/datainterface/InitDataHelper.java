/*
 * Fills local reference data. Each method asks DaoInterface for a data name, fetches that data
 * with NetworkUtil2.loadData, and passes the result to the matching DaoInterface init method, so
 * each load always finishes before its insert begins.
 */
package com.talletia.bestwill.datainterface;

import android.content.Intent;

import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.util.NetworkUtil2;

public class InitDataHelper {

	public static void insertMoreCity(){
		DaoInterface.initCityInfo(NetworkUtil2.loadData(DaoInterface.getCityDataName()));
	}
	
	public static void addMoreMidSchool(){
		DaoInterface.initMidSchool(NetworkUtil2.loadData(DaoInterface.getMidSchoolDataName()));
	}
	
	public static void addMoreMenLei(){
		DaoInterface.initMenLei(NetworkUtil2.loadData(DaoInterface.getMenLeiDataName()));
	}
	
	public static void addMoreXueKe(){
		DaoInterface.initXueKe(NetworkUtil2.loadData(DaoInterface.getXueKeDataName()));
	}
	
	public static void addMoreTestQu(){
		DaoInterface.initTestQu(NetworkUtil2.loadData(DaoInterface.getTestQuDataName()));
		// The broadcast is sent only after initTestQu has returned, so receivers of
		// "test.result.data" are notified after the insert step.
		Intent test_result_data = new Intent("test.result.data");
		BestWillApplication.getInstance().sendBroadcast(test_result_data);
	}
	
	public static void addMoreUniversity(){
		DaoInterface.initUniversity(NetworkUtil2.loadData(DaoInterface.getUniversityDataName()));
	}

	/**
	 * 添加专业信息
	 */
	public static void addMoreSubject(){
		// Both loads are packed into one int array: the check data is at index 0 and the target
		// data at index 1. initMajor receives them in that order.
		DaoInterface.initMajor(new int[]{
				NetworkUtil2.loadData(DaoInterface.getMajorCheckDataDataName()),
				NetworkUtil2.loadData(DaoInterface.getMajorTargetDataName())});
	}
}
