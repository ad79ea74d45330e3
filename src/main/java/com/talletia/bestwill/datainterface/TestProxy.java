/*
 * Dynamic-proxy invocation handler that ignores the proxy, method and arguments and answers every
 * call with null.
 */
package com.talletia.bestwill.datainterface;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 动态代理
 */
public class TestProxy implements InvocationHandler{


    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        return null;
    }
}
