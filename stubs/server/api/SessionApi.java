/*
 * Replacement backend endpoints: sign-in, password reset, master data, dashboard, notifications, user log, log out and profile pictures.
 */
package api;

final class SessionApi {

    private SessionApi() {
    }

    static void register(ApiServer api) {
    }
}
