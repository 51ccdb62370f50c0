// Stand-in for the Umeng share SDK (not served here): only the members this app calls.
package com.umeng.socialize.bean;

/**
 * Share and sign-in targets.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
