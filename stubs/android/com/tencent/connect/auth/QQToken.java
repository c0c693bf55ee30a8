/* Stand-in for the unserved QQ open SDK (com.tencent.tauth / com.tencent.connect): only the members this app calls. */
package com.tencent.connect.auth;

/**
 * The QQ session: access token, when it runs out, and the user's open id.
 */
public class QQToken {

    private String accessToken;
    private long expiresAt;
    private String openId;

    public QQToken(String appId) {
    }

    /** expiresIn is the token's lifetime in seconds, as text. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresAt = accessToken == null ? 0 : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    /** A token is held and has not run out. */
    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }
}
