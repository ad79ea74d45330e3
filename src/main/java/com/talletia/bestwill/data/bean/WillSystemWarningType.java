/*
 * Five warning kinds, from DEFAULT to REWARD, carrying no data.
 */
package com.talletia.bestwill.data.bean;

public enum WillSystemWarningType {
	DEFAULT, IMAGE, CAMERA, FORM, REWARD
}
