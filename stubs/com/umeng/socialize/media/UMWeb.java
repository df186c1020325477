/*
 * Stand-in for Umeng share's UMWeb (com.umeng.socialize.media, not served here): a web page to share.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
