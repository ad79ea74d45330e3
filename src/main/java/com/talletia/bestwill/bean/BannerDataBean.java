/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.talletia.bestwill.bean;

public class BannerDataBean {
}
