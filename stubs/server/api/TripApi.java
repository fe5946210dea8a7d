/*
 * Replacement backend endpoints: trips and their workflow.
 */
package api;

final class TripApi {

    private TripApi() {
    }

    static void register(ApiServer api) {
    }

    /** How many trips wait for this approver's decision (the dashboard's counter). */
    static int countWaitingFor(Store store, int approverId) {
        return 0;
    }
}
