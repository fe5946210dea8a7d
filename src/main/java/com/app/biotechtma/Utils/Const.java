/*
 * Holds string constants shared across the app: server base addresses, relative endpoint paths,
 * key and table name strings, and user-facing messages. It also holds integer request and
 * notification codes and a few mutable static fields and collections that any code in the process
 * can read and change. Many names share one value, and several values differ only in letter case,
 * so the exact constant used matters wherever strings are compared or used as keys.
 */
package com.app.biotechtma.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Const {

    /**
     * Ends in a slash while the relative paths below have none, so appending a path gives one
     * separator, e.g. BASEURL + LOGIN_URL gives a single slash before api/login.
     */
    public static final String BASEURL = "https://api.example/";
    /**
     * A second base address; its trailing slash follows the same joining rule as BASEURL.
     */
    public static final String BASEURLForKYC = "https://kyc.example/users/index.php/";

    /**
     * Strings starting with api/ are relative paths; other values in the list are plain keys, not
     * paths.
     */
    public static final String LOGIN_URL = "api/login";
    public static final String LOGINDATA = "LoginData";
    public static final String FORGOTPSWD_URL = "api/forgotpwd";
    public static final String APPLOGOUT_URL = "api/appLogout";
    public static final String DASHBOARD_URL = "api/dashboard";
    public static final String GETTRIPANDIO_URL = "api/gettripandio";
    /**
     * Differs from GETTRIPANDIO_URL in case as well as suffix, so the two are distinct strings;
     * GetTripAndIO further down repeats the older value.
     */
    public static final String GETTRIPANDIONEW_URL = "api/getTripandIONew";
    public static final String GETEXPENSES_URL = "api/getExpenses";
    public static final String GETEXPENSESMASTER_URL = "api/getExpensesMaster";
    public static final String GETEXPENSES_MONTH_WISE_URL = "api/getExpensesMonthwise";
    public static final String USERLOG_URL = "api/userLog";
    public static final String EMPLOYEELOG_URL = "api/employeeLog";
    /**
     * ExpenseFilters and TABLE_EXPENSEFILTERS share a value, as do TripFiltersNew and
     * TABLE_TRIPFILTERSNEW; changing one of a pair leaves the other unchanged.
     */
    public static final String ExpenseFilters = "ExpenseFilters";
    public static final String ISLOADED = "ISLOADED";
    public static final String TripFiltersNew = "TripFiltersNew";
    public static final String TABLE_EXPENSEFILTERS = "ExpenseFilters";
    public static final String TABLE_TRIPFILTERSNEW = "TripFiltersNew";
    /**
     * Ends with a slash, so a segment is expected to be appended; GET_EMPLOYEE_TRIP_URL repeats
     * this value.
     */
    public static final String GetEmployeeTrip = "api/getemployeeTrip/";
    public static final String GetKeyRecords = "api/getKeyRecords";
    public static final String GetNotification = "api/getNotification";
    /**
     * A search term is appended after term=; a term containing spaces or ampersands needs URL
     * encoding before it is appended.
     */
    public static final String GetLocation = "api/getLocation?term=";
    public static final String APPTOKEN = "AppToken";
    public static final String GETNOTIFIVATION_URL = "api/getNotification";
    /**
     * Unlike GetLocation, the search term is already fixed in the string, so nothing should be
     * appended.
     */
    public static final String GETLOCATION_TERM_URL = "api/getLocation?term=ahm";
    /**
     * Shares its value with the first part of getTrips, which also carries a filter query.
     */
    public static final String AddTrip = "api/getTrips";
    public static final String GETSTATUS_URL = "api/getStatus";
    public static final String GETSTATUSNEW_URL = "api/getStatusNew";
    public static final String EXPENSEAPPROVED_URL = "api/expensesApproved";
    public static final String BIOTECH_USERNAME = "BIOTECH_USERNAME";
    public static final String BIOTECH_PASSWORD = "BIOTECH_PASSWORD";
    public static final String CURRENTLATITUDE = "CURRENTLATITUDE_BIOTECH";
    public static final String CURRENTLONGITUDE = "CURRENTLONGITUDE_BIOTECH";
    /**
     * Its value differs from FcmToken, so data stored under one key is not found under the other.
     */
    public static final String FCMTOKEN = "FCMTOKEN_BIOTECH";
    public static final String AUTH_TOKEN = "AUTH_TOKEN";
    public static final String ISFINGERPRINTENABLED = "IsFingerPrintEnabled";
    public static final String ISFINGERPRINTENABLEDONFRGT = "IsFingerPrintEnabledOnFrgt";
    public static final String ISFINGERPRINTAUTHAVAIL = "IsFingerPrintAuthAvail";
    public static final String PASSCODE = "PASSCODE";
    public static final String FcmToken = "FcmToken";
    public static final String UserId = "UserId";
    public static final String CompanyId = "CompanyId";
    public static final String SessionToken = "SessionToken";
    /**
     * Not final and starts null; any code may assign it, and every reader sees the latest value.
     */
    public static String backFromCreateBankAcc;
    /**
     * Not final despite its initial value, so a reassignment anywhere changes it for every later
     * reader.
     */
    public static String SELECTEDFRAGMENT = "selected_fragment";
    public static String SELECTED_SPINNER_ITEM = "selected_spinner_item";
    /**
     * Start empty and are shared process-wide; ArrayList and HashMap are not synchronized, so
     * access from several threads needs outside locking.
     */
    public static List<String> listSpinnerConst = new ArrayList<String>();
    public static HashMap<Integer, String> lastQuoteListConst = new HashMap<Integer, String>();
    /**
     * These maps start null, so a read before some code assigns them throws a
     * NullPointerException.
     */
    public static HashMap<String, Object> hashMapForBalCurr;
    public static HashMap<String, String> hashMapForBalFiatValue, hashMapForBalReceiveAddr, hashMapForConfigCurrName, hashMapForConfignwFee;
    /**
     * The four request codes are distinct, so results can be told apart, and each stays under
     * 65536, the 16-bit limit that support-library activities place on request codes.
     */
    public static final int REQUESTCODE_NOTIFICATION_ACTIVITY = 1112;
    public static final int REQUESTCODE_COMON_REFRESH_ACTIVITY = 2222;
    public static final int REQUESTCODE_TRIP_DETAIL_ACTIVITY = 1111;
    public static final int REQUESTCODE_OPEN_ADD_EXPENSE_ACTIVITY = 111;
    /**
     * Notifications that share an ID replace each other, so the two different values let both be
     * shown at once.
     */
    public static final int NOTIFICATION_ID=100;
    public static final int NOTIFICATION_ID_BIG_IMAGE=101;

    /**
     * MONTH and month hold the same value, as do STATUS and status; Status further down differs in
     * case and is a separate key.
     */
    public static final String MONTH = "month";
    public static final String STATUS = "status";
    public static final String month = "month";

    /**
     * ERROR_SERVER ends with a colon, so a detail is expected to be appended.
     */
    public static final String PROGRESSMESSAGE = "Please Wait";
    public static final String ERROR_SERVER = "Error on Server :";
    /**
     * Two addresses joined by a comma; splitting on the comma gives two recipients.
     */
    public static final String EMAIL_INFO = "user1@mail.example,user2@mail.example";

    public static final String SMstartDate = "SMstartDate";
    public static final String SMendDate = "SMendDate";
    public static final String EMendStartDate = "EMendStartDate";
    public static final String EMendDate = "EMendDate";

    /**
     * Same value as LOGINDATA.
     */
    public static final String Table_LoginData = "LoginData";
    public static final String ModelClass = "ModelClass";
    public static final String Button = "Button";
    /**
     * Its value "EMAIL" differs in case from Email's value, so the two are separate keys.
     */
    public static final String LOGIN_EMAIL="EMAIL";
    public static final String LOGIN_PWD="LOGIN_PWD";
    public static final String Username="Username";
    public static final String FirstName="FirstName";
    public static final String LastName="LastName";
    public static final String EmpId="EmpId";
    public static final String EmployeeId="EmployeeId";
    public static final String EmployeeCode="EmployeeCode";
    public static final String OrgUnitId="OrgUnitId";
    public static final String UnitName="UnitName";
    public static final String Designation = "Designation";
    public static final String DesignationId = "DesignationId";
    public static final String GradeId = "GradeId";
    public static final String GradeName = "GradeName";
    public static final String DepartmentId = "DepartmentId";
    public static final String PositionId="PositionId";
    public static final String RoleId="RoleId";
    public static final String ReportingTo="ReportingTo";
    public static final String ProfilePicture="ProfilePicture";
    public static final String Email = "Email";
    public static final String Password = "Password";
    public static final String Phone = "Phone";
    public static final String Address = "Address";
    public static final String CreatedAt = "CreatedAt";
    public static final String UpdatedAt = "UpdatedAt";
    public static final String LastLogin = "LastLogin";
    public static final String Approval = "Approval";
    public static final String AlterButton = "AlterButton";
    public static final String TRIP_MODE = "TRIP_MODE";
    public static final String TRIP_MODE_ID = "TRIP_MODE_ID";
    public static final String TABLE_TRIPMODE = "TripMode";
    /**
     * TABLE_DATEFILTER and dateFilter share a value, as do notificationColor with
     * TABLE_NOTIFICATIONCOLOR and statusTrips with TABLE_STATUSTRIPS.
     */
    public static final String TABLE_DATEFILTER = "dateFilter";
    public static final String dateFilter = "dateFilter";
    public static final String TABLE_NOTIFICATIONCOLOR = "notificationColor";
    public static final String JsonData = "JsonData";
    public static final String data = "data";
    /**
     * Same value as APPTOKEN.
     */
    public static final String AppToken = "AppToken";
    public static final String SID = "SID";
    /**
     * Its value "Id" differs in case from the value "id" of the constant id, so lookups with one
     * miss entries stored under the other.
     */
    public static final String ID = "Id";
    public static final String ExpId = "ExpId";
    /**
     * These prompts are Java literals, not resources, so they do not follow the device language.
     */
    public static final String Message_Trip_cancel = "Are you sure you want to cancel this Trip?";
    public static final String Message_Trip_delete = "Expense for this trip will be deleted, if any. Are you sure you want to delete the trip?";
    public static final String Message_Expense_delete = "Are you sure you want to delete this expense?";
    public static final String DASHORDERS = "dashOrders";
    public static final String DASHTRADE = "dashTrade";
    public static final String DASHACCOUNT = "dashAccount";
    public static final String DASHHISTORY = "dashHistory";
    public static final String DASHKYC = "dashKYC";
    public static final String DASHSETTING = "dashSetting";
    public static final String DASHProfile = "dashProfile";
    public static final String notificationColor = "notificationColor";
    /**
     * Lower-case keys; color and desc have no upper-case twin here.
     */
    public static final String id = "id";
    public static final String color = "color";
    public static final String desc = "desc";
    public static final String WfStepLevel = "WfStepLevel";
    public static final String reason = "reason";
    public static final String TABLE_STATUSTRIPS = "statusTrips";
    public static final String statusTrips = "statusTrips";
    public static final String status = "status";
    public static final String WfDocStatus = "WfDocStatus";
    public static final String orgCurrencyId = "orgCurrencyId";
    public static final String btnText = "btnText";
    public static final String endDate = "endDate";
    public static final String startDate = "startDate";
    public static final String isRejected = "isRejected";
    public static final String isUpdated = "isUpdated";
    public static final String monthlySubmissions = "monthlySubmissions";
    public static final String SelectedExpenseFilter = "SelectedExpenseFilter";
    public static final String Trip = "Trip";
    public static final String Trips = "Trips";
    /**
     * Both paths end with a slash, so a segment is appended after them; GETATTACHMENTUPLOAD_URL
     * repeats the upload path.
     */
    public static final String imageUpload = "api/attachmentupload/";
    public static final String imageDelete = "api/attachmentDelete/";
    /**
     * A filter value is appended after filter=; getTrip and GETTRIPLIST_FILTER_URL follow the same
     * pattern.
     */
    public static final String getTrips = "api/getTrips?filter=";
    public static final String getTrip = "api/trip?filter=";
    public static final String GetTripAndIO = "api/gettripandio";
    public static final String Expenses = "Expenses";
    public static final String TABLE_EXPENSES = "Expenses";
    public static final String essConfig = "essConfig";
    public static final String TABLE_GETCURRENCYMASTER = "currencyMaster";
    public static final String GET_KEYRECORDS_URL = "api/getKeyRecords";
    public static final String GET_EMPLOYEE_TRIP_URL = "api/getemployeeTrip/";
    /**
     * A fixed digit string; appended to GET_EMPLOYEE_TRIP_URL it would form
     * api/getemployeeTrip/26.
     */
    public static final String GET_EMPLOYEE_TRIP_ID_URL = "26";
    /**
     * Same value as getAwaitingApprovalTrip.
     */
    public static final String GET_WAITING_APPROVAL_TRIP_URL = "api/getawatingApprovalTrip";
    public static final String GET_WAITING_APPROVAL_EXPENSES_URL = "api/getawatingApprovalExpenses";
    public static final String GETWAITING_APPROVAL_EXPENSE_MONTHWISE_URL = "api/getawatingApprovalExpensesMonthwise";
    /**
     * A type value is appended; TripApproveRejectCancel and TripApproveRejectCancelEmp below
     * already carry theirs.
     */
    public static final String TRIP_APPROVAL_REJECT_CANCEL_URL = "api/tripApproveRejectCancel?type=";
    public static final String getawatingApprovalTripNew = "api/getawatingApprovalTripNew";
    public static final String TripType = "TripType";
    public static final String TripTypeId = "TripTypeId";
    public static final String getTripStartEndDate = "api/getTripStartEndDate";
    public static final String getTripStartEndDateTeamTrip = "api/getTripStartEndDateTeamTrips";
    public static final String getAwaitingApprovalTrip = "api/getawatingApprovalTrip";
    public static final String TABLE_GETSTATUSMASTER = "statusMaster";
    public static final String TripApproveRejectCancel = "api/tripApproveRejectCancel?type=trip";
    public static final String TripApproveRejectCancelEmp = "api/tripApproveRejectCancel?type=employee";
    public static final String StatusName = "StatusName";

    /**
     * Plain key strings, compared case-sensitively.
     */
    public static final String Conversionrate = "Conversionrate";
    public static final String Costnumber = "Costnumber";
    public static final String CurrencyId = "CurrencyId";
    public static final String CurrencyData = "CurrencyData";
    public static final String Shortcode = "Shortcode";
    public static final String Name = "Name";
    public static final String Status = "Status";
    public static final String Carcount = "Carcount";
    public static final String Brancharea = "Brancharea";
    public static final String Branchlocation = "Branchlocation";
    public static final String Branchname = "Branchname";
    public static final String BranchId = "BranchId";
    public static final String Fordate = "Fordate";
    /**
     * Currency and GETCURRENCIES_URL share a value, as do GET_CURRENCYMASTER_URL and
     * CurrencyMaster.
     */
    public static final String Currency = "api/getcurrencies";
    public static final String GETCURRENCIES_URL = "api/getcurrencies";
    public static final String GET_CURRENCYMASTER_URL = "api/currencyMaster";
    public static final String CurrencyMaster = "api/currencyMaster";
    /**
     * expenseSubmit equals GETEXPENSES_SUBMIT_URL and validateExpense equals
     * GETVALIDATIONEXPENSES_URL; both paths end with a slash for an appended segment.
     */
    public static final String expenseSubmit = "api/expensesSubmit/";
    public static final String GETEXPENSES_SUBMIT_URL = "api/expensesSubmit/";
    public static final String GETEXPENSES_SUBMIT_ID_URL = "148";
    public static final String validateExpense = "api/validateExpense/";
    public static final String GETVALIDATIONEXPENSES_URL = "api/validateExpense/";
    public static final String GETVALIDATIONEXPENSES_ID_URL = "411";
    public static final String EDITAPPROVALEXPENSES_URL = "api/editApprovelExpenses/";
    /**
     * Begins with a question mark, so it is a query string rather than a path segment: appended to
     * EDITAPPROVALEXPENSES_URL it gives api/editApprovelExpenses/?action=auth.
     */
    public static final String EDITAPPROVALEXPENSES_ID_URL = "?action=auth";
    public static final String GETATTACHMENTUPLOAD_URL = "api/attachmentupload/";
    public static final String GETATTACHMENTUPLOAD_ID_URL = "401";
    public static final String GETALLOWEDMONTHS_URL = "api/getAllowedMonths";
    public static final String GETALLOWMONTHSNEW_URL = "api/getAllowedMonthsNew";
    public static final String GETEMPLOYEETOEXPENSES_URL = "api/getEmployeetoExpenses";
    public static final String GETSINGALEXPENSES_URL = "api/getSingleExpenses";

    /**
     * Not a path or table key; renaming it changes which stored file is read.
     */
    public static final String PREFS_FILENAME = "BioTech";

    public static final String GETTRIPLIST_FILTER_URL = "api/getTripList?filter=";
    /**
     * GETSINGALTRIP_URL and GETSINGLETRIP_URL hold the same path.
     */
    public static final String GETSINGALTRIP_URL = "api/getSingleTrip";
    public static final String GETSINGLETRIP_URL = "api/getSingleTrip";

    /**
     * A relative path, joined to BASEURL like the others.
     */
    public static final String CREATEEXPENSE_URL = "api/createExpenses";
}
