/*
 * Builds a java.lang.reflect.Proxy that forwards every interface call to one target object and
 * rethrows the target's own exceptions rather than the reflection wrapper; create is a plain alias
 * of newProxy.
 */
package com.talletia.bestwilldata.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Wraps a data-interface object in a proxy of all its interfaces. Calls go straight to the object;
 * the exceptions it throws reach the caller unwrapped.
 */
public class InterfaceProxyFactory {

    public static Object newProxy(final Object target) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) throws Throwable {
                try {
                    // args is null for methods with no parameters, which Method.invoke accepts.
                    return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    // Rethrowing the cause lets callers catch the exceptions the interface method
                    // declares, instead of InvocationTargetException.
                    throw e.getCause();
                }
            }
        };
        // getInterfaces lists only the interfaces the target's own class declares, not those of
        // its superclasses, so casting the proxy to an inherited interface fails with
        // ClassCastException.
        return Proxy.newProxyInstance(target.getClass().getClassLoader(), target.getClass().getInterfaces(), handler);
    }

    public static Object create(Object target) {
        return newProxy(target);
    }
}
