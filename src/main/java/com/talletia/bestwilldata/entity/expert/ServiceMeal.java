package com.talletia.bestwilldata.entity.expert;

/**
 * The service packages an expert sells.
 */
public class ServiceMeal {
}
