// Stand-in for SmartRefreshLayout's RefreshLayout: the type its listeners receive, written from this app's callers.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout handed to the refresh and load-more listeners; the app calls nothing on it.
 */
public interface RefreshLayout {
}
