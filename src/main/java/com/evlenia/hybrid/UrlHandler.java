/*
 * Contract for an object that claims URLs with one host and decides for each URL whether to
 * consume it. The constants name common link schemes.
 */
package com.evlenia.hybrid;

import android.net.Uri;

public interface UrlHandler {

    String MAILTO = "mailto";
    String TEL = "tel";
    String SMSTO = "smsto";
    String HYBRID_SCHEME = "hybrid";
    String HTTP = "http";
    String HTTPS = "https";

    /**
     * 处理特定Host的跳转链接
     */
    String getHandledUrlHost();

    /**
     * @return 如果URL已经被拦截处理了就返回true,否则返回false，表示交给系统处理
     */
    boolean handleUrl(Uri uri) ;
}
