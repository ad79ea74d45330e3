package com.talletia.bestwilldata.constants;

/** Base of the older layer's server address constants (UrlConstantsNear). */
public class BaseUrlConstants {
}
