/*
 * Declares abstract hooks into OkHttp connection pool, route, header, TLS and response builder
 * internals, reached through the static instance field. None are implemented here; callers use
 * whichever subclass has been stored in instance.
 */
package app.net;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

import okhttp3.Address;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;

import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.connection.StreamAllocation;

public abstract class HttpInternal {
    /**
     * Null until assigned, and every hook call goes through it, so it must be set before first
     * use.
     */
    public static HttpInternal instance;

    public abstract Socket getDeduplicatedSocket(ConnectionPool connectionPool, Address address,
            StreamAllocation streamAllocation);

    public abstract void putConnection(ConnectionPool connectionPool, RealConnection realConnection);

    public abstract boolean releaseIfIdle(ConnectionPool connectionPool, RealConnection realConnection);

    public abstract RealConnection getConnection(ConnectionPool connectionPool,
            Address address, StreamAllocation streamAllocation, Route call);

    public abstract boolean addressesMatch(Address address, Address address2);

    public abstract RouteDatabase getRouteDatabase(ConnectionPool connectionPool);

    /**
     * The lenient variant takes one raw header line instead of a separate name and value.
     */
    public abstract void addHeaderLenient(Headers.Builder builder, String line);
    public abstract void addHeader(Headers.Builder builder, String name, String value);
    public abstract void applyConnectionSpec(ConnectionSpec connectionSpec, SSLSocket sslSocket, boolean isFallback);
    public abstract int getHttpCode(Response.Builder builder);
}
