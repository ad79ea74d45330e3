package app.net;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

import lb.a_2;
import lb.c0_2;
import lb.e0_2;
import lb.j_2;
import lb.k_2;
import lb.s_2;

import ob.c_2;
import ob.d_2;
import ob.g_2;

/**
 * Operations are reached through the static instance, which stays null until an implementation
 * assigns it, so it must be set before any caller uses it.
 */
public abstract class HttpInternal {
    public static HttpInternal instance;

    public abstract Socket getDeduplicatedSocket(j_2 connectionPool, a_2 address,
            g_2 streamAllocation);

    public abstract void putConnection(j_2 connectionPool, c_2 realConnection);

    public abstract boolean releaseIfIdle(j_2 connectionPool, c_2 realConnection);

    public abstract c_2 getConnection(j_2 connectionPool,
            a_2 address, g_2 streamAllocation, e0_2 call);

    public abstract boolean addressesMatch(a_2 address, a_2 address2);

    public abstract d_2 getRouteDatabase(j_2 connectionPool);

    public abstract void addHeaderLenient(s_2.a_2 builder, String line);
    public abstract void addHeader(s_2.a_2 builder, String name, String value);
    public abstract void applyConnectionSpec(k_2 connectionSpec, SSLSocket sslSocket, boolean isFallback);
    public abstract int getHttpCode(c0_2.a_2 builder);
}
