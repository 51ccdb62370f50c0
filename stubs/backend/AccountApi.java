// Part of the backend server's replacement (stubs/backend): the calls of one area of the app (written when the
// area is brought in).
package backend;

class AccountApi {

    static void register(StoreServer s) {
    }
}
