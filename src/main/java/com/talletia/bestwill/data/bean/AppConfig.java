/*
 * Empty serializable type; it declares no fields, so instances hold no state.
 */
package com.talletia.bestwill.data.bean;

import java.io.Serializable;

public class AppConfig implements Serializable {
}
