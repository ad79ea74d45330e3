/*
 * Empty entity class with no fields or methods beyond the implicit constructor.
 */
package com.talletia.bestwilldata.entity;

public class PreferedEntity {
}
