package com.talletia.bestwill.datainterface.req;

/**
 * A request that pushes a will form to another user (the base fields; the subclass adds the form).
 */
public class FormPushBase extends Base {
}
