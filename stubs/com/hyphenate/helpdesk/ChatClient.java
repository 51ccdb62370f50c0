// Stand-in for the IM customer-service kit (not served here; the served chat SDK needs native libraries that
// don't load on this host): only the members this app calls.
package com.hyphenate.helpdesk;

/**
 * The IM session. No IM server is reached here: login keeps the account the app hands over (the service that
 * would check its password is outside), logout forgets it.
 */
public class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();

    private volatile String userName;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public void login(String userName, String password) {
        this.userName = userName;
    }

    public boolean isLoggedIn() {
        return userName != null;
    }

    /** The account logged in, or null. */
    public String getCurrentUserName() {
        return userName;
    }

    public void logout() {
        userName = null;
    }
}
