// Stand-in for xUtils 2 (not served here): the handle of a running download, kept by no caller.
package com.lidroid.xutils.http;

public final class HttpHandler<T> {
}
