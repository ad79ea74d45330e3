package com.talletia.bestwill.datainterface.req;

/**
 * A request about a will form (the base fields; the subclass adds the form's own).
 */
public class FormBase extends Base {
}
