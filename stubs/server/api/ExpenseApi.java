/*
 * Replacement backend endpoints: expenses, their lines and their workflow.
 */
package api;

final class ExpenseApi {

    private ExpenseApi() {
    }

    static void register(ApiServer api) {
    }

    /** How many expenses wait for this approver's decision (the dashboard's counter). */
    static int countWaitingFor(Store store, int approverId) {
        return 0;
    }
}
