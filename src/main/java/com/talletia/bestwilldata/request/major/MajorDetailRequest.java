package com.talletia.bestwilldata.request.major;

import java.io.Serializable;

/**
 * The extra fields of a major-detail request of the older server layer (NetInterface.getMajorDetail),
 * flattened into the request body. No caller sets any yet.
 */
public class MajorDetailRequest implements Serializable {
}
