/*
 * Keeps a local SQLite store of login details, currency and trip-mode masters, status and filter
 * lists, notification colours and month ranges, and maps its rows to model objects. onCreate
 * defines nine tables, the insert methods add rows that callers build as ContentValues, and the
 * getters query a table and copy its columns into Expense, StatusTrip, ExpenseFilter, Month,
 * Employee, Branch or GetCurrencyMaster objects. Each query or insert method opens its own
 * connection through SQLiteOpenHelper, stores it in the shared db field and closes it before
 * returning, so no handle stays open between calls. Getters that find no row return an empty
 * model, an empty list or an empty string rather than null. dropStatusData and drop reset tables
 * by dropping them and running onCreate again.
 */
package com.app.biotechtma.LocalDatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.app.biotechtma.Model.Branch;
import com.app.biotechtma.Model.Data;
import com.app.biotechtma.Model.Designations;
import com.app.biotechtma.Model.Employee;
import com.app.biotechtma.Model.Expense;
import com.app.biotechtma.Model.ExpenseFilter;
import com.app.biotechtma.Model.GetCurrencyMaster;
import com.app.biotechtma.Model.Month;
import com.app.biotechtma.Model.NotificationColor;
import com.app.biotechtma.Model.StatusTrip;
import com.app.biotechtma.Utils.Prefs;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LocalDataBase extends SQLiteOpenHelper {

    /**
     * Holds the connection opened by the most recent method; each method reassigns it before use
     * and closes it before returning.
     */
    private SQLiteDatabase db;

    /**
     * Passed to SQLiteOpenHelper by the one-argument constructor; raising it makes the helper call
     * onUpgrade for databases created at a lower version.
     */
    private final static int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "SQLiteDatabase.db";

    /**
     * Lets the caller choose the file name, cursor factory and schema version instead of the
     * defaults used by the constructor below.
     */
    public LocalDataBase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public LocalDataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when the database file is first created, and again from dropStatusData and drop;
     * because every statement uses IF NOT EXISTS, those reruns recreate only the tables that were
     * dropped and leave the rest untouched.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Column order matters here: getCurrencyMasters reads this table by position, from 0 for
        // CurrencyId to 6 for UpdatedAt.
        sqLiteDatabase.execSQL("create table IF NOT EXISTS currencyMaster ( CurrencyId INTEGER PRIMARY KEY AUTOINCREMENT," +
                "Name VARCHAR, Shortcode VARCHAR, Conversionrate VARCHAR, Fordate VARCHAR, CreatedAt VARCHAR, UpdatedAt VARCHAR, TripTypeId VARCHAR, TripType VARCHAR);");


        sqLiteDatabase.execSQL("create table IF NOT EXISTS Expenses ( id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "SID VARCHAR, StatusName VARCHAR)");

        sqLiteDatabase.execSQL("create table IF NOT EXISTS TripMode ( id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "TRIP_MODE_ID VARCHAR, TRIP_MODE VARCHAR)");


        sqLiteDatabase.execSQL("create table IF NOT EXISTS statusTrips ( id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "SID VARCHAR, status VARCHAR, color VARCHAR, data VARCHAR)");

        sqLiteDatabase.execSQL("create table IF NOT EXISTS ExpenseFilters ( id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "SID VARCHAR, StatusName VARCHAR, JsonData VARCHAR)");

        sqLiteDatabase.execSQL("create table IF NOT EXISTS TripFiltersNew ( id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "SID VARCHAR, StatusName VARCHAR)");

        sqLiteDatabase.execSQL("create table IF NOT EXISTS notificationColor ( id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "Trips VARCHAR, Expenses VARCHAR)");

        // getMonth reads only the month column, which it expects to hold a braces-wrapped,
        // comma-separated list of id:name pairs.
        sqLiteDatabase.execSQL("create table IF NOT EXISTS dateFilter ( id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "month VARCHAR, startDate VARCHAR, endDate VARCHAR, SMstartDate VARCHAR, SMendDate VARCHAR," +
                " EMendStartDate VARCHAR, EMendDate VARCHAR)");

        // Several getters read LoginData by column position rather than by name, so adding or
        // reordering columns here shifts their results; counting from Id at 0, BranchId is 10,
        // Email 14, FirstName 18, LastName 19, Designation 25 and orgCurrencyId 30.
        sqLiteDatabase.execSQL("create table IF NOT EXISTS LoginData ( Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "UserId VARCHAR, AppToken VARCHAR, LastLogin VARCHAR, Username VARCHAR, Name VARCHAR," +
                " FcmToken VARCHAR, SessionToken VARCHAR, RoleId VARCHAR, Password VARCHAR, BranchId VARCHAR, " +
                "Brancharea VARCHAR, Branchlocation VARCHAR, Branchname VARCHAR, Email VARCHAR, ProfilePicture VARCHAR," +
                " DepartmentId VARCHAR, EmployeeCode VARCHAR, FirstName VARCHAR, LastName VARCHAR, Costnumber VARCHAR, ReportingTo VARCHAR, " +
                "CompanyId VARCHAR, PositionId VARCHAR, DesignationId VARCHAR, Designation VARCHAR, Carcount VARCHAR," +
                " Phone VARCHAR, Address VARCHAR, OrgUnitId VARCHAR, orgCurrencyId VARCHAR, UnitName VARCHAR," +
                " EmployeeId VARCHAR, GradeId VARCHAR, GradeName VARCHAR, Status VARCHAR);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


    /**
     * Adds one caller-built row to the named table; db.insert reports failure by returning -1
     * instead of throwing, and that result is not checked here.
     */
    public void insertAtLogin(ContentValues contentValues, String TableName, Context context){
        db = this.getWritableDatabase();
        db.insert(TableName, null, contentValues);
        Log.d("Inserted At Login", "Inserted At Login");
        db.close();
    }

    /**
     * Works like insertAtLogin but logs the value that insert returns, which is the new row ID, or
     * -1 on failure, rather than a row count.
     */
    public void insertStatusData(ContentValues contentValues, String TableName, Context context){

        db = this.getWritableDatabase();
        long count = db.insert(TableName, null, contentValues);
        Log.d("Inserted Expenses", "Table:" + TableName + "  Expenses count:" + count);
        db.close();

    }

    /**
     * Clears the status and filter tables (Expenses, statusTrips, ExpenseFilters, TripFiltersNew,
     * notificationColor and dateFilter) by dropping and recreating them, while currencyMaster,
     * TripMode and LoginData keep their rows.
     */
    public void dropStatusData(){
        db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS Expenses");
        db.execSQL("DROP TABLE IF EXISTS statusTrips");
        db.execSQL("DROP TABLE IF EXISTS ExpenseFilters");
        db.execSQL("DROP TABLE IF EXISTS TripFiltersNew");
        db.execSQL("DROP TABLE IF EXISTS notificationColor");
        db.execSQL("DROP TABLE IF EXISTS dateFilter");
        // Must run before close because onCreate executes its statements on this same handle;
        // thanks to IF NOT EXISTS, only the six dropped tables are rebuilt.
        onCreate(db);
        db.close();
    }


    /**
     * Finds the first row in TableName where UniqueColumn equals Value; the column name is
     * concatenated into the selection while Value is bound as an argument. The table needs id, SID
     * and StatusName columns. With no match, the returned Expense is the freshly constructed one
     * with no setters applied.
     */
    public Expense getOnlyStatusData(String TableName, String UniqueColumn, String Value){
        db = this.getReadableDatabase();
        Cursor cursor = null;
        Expense expense = new Expense();
        cursor = db.query(TableName, null, UniqueColumn+"=?", new String[]{Value}, null, null, null);
            if (cursor != null && cursor.getCount()>0){
                cursor.moveToFirst();
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String sid = cursor.getString(cursor.getColumnIndex("SID"));
                    String statusName = cursor.getString(cursor.getColumnIndex("StatusName"));

                expense.setId(id);
                expense.setSID(sid);
                expense.setStatusName(statusName);
                Log.d("StatusMaster ", "getOnlyStatusData  data:" + expense.getStatusName());
            }
        cursor.close();
        db.close();
        return expense;
    }

    /**
     * Copies every row of the given table into an Expense, in the order the query returns them.
     * The table must have id, SID and StatusName columns, as Expenses, ExpenseFilters and
     * TripFiltersNew do, and an empty table gives an empty list.
     */
    public List<Expense> getAllExpensesORTrips(String TABLE_NAME){
        db = this.getReadableDatabase();
        Cursor cursor = null;
        cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        List<Expense> expenseList = new ArrayList<>();
        if (cursor != null && cursor.getCount()>0) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                Expense expense = new Expense();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String sid = cursor.getString(cursor.getColumnIndex("SID"));
                String statusName = cursor.getString(cursor.getColumnIndex("StatusName"));

                expense.setId(id);
                expense.setSID(sid);
                expense.setStatusName(statusName);
                Log.d("StatusMaster ", "getOnlyStatusData  data:" + expense.getStatusName());
                expenseList.add(expense);
            }
        }
        cursor.close();
        db.close();
        return expenseList;
    }

    /**
     * Reads the first statusTrips row matching UniqueColumn=Value and rebuilds its nested Data
     * object from the JSON text in the data column; with no match, the StatusTrip is returned
     * unset.
     */
    public StatusTrip getStatusTrips(String UniqueColumn, String Value){
        Log.d("StatusMaster ", "getStatusTripsByID");
        db = this.getReadableDatabase();
        Cursor cursor = null;
        cursor = db.query("statusTrips", null, UniqueColumn+"=?", new String[]{Value}, null, null, null);
        StatusTrip statusTrip = new StatusTrip();
        Log.d("StatusMaster ", "getStatusTripsByID cursor count:" + cursor.getCount());
        if (cursor != null && cursor.getCount()>0){
            if(cursor.moveToFirst()){

                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String sid = cursor.getString(cursor.getColumnIndex("SID"));
                String status = cursor.getString(cursor.getColumnIndex("status"));
                String color = cursor.getString(cursor.getColumnIndex("color"));
                String jsondata = cursor.getString(cursor.getColumnIndex("data"));

                Data data = new Data();
                Gson gson = new Gson();
                // The data column holds JSON for Data; Gson yields null for a null column and
                // throws JsonSyntaxException on malformed text.
                data = gson.fromJson(jsondata, Data.class);

                statusTrip.setId(id);
                statusTrip.setSID(sid);
                statusTrip.setStatus(status);
                statusTrip.setColor(color);
                statusTrip.setData(data);

            }
        }
        cursor.close();
        db.close();
        return statusTrip;
    }

    /**
     * Returns the first ExpenseFilters row where UniqueColumn equals Value, handing the raw
     * JsonData string to the filter through setData; with no match, the ExpenseFilter is returned
     * empty.
     */
    public ExpenseFilter getExpensesFilter(String UniqueColumn, String Value){
        Log.d("StatusMaster ", "getExpensesFilter");
        db = this.getReadableDatabase();
        Cursor cursor = null;
        cursor = db.query("ExpenseFilters", null, UniqueColumn+"=?", new String[]{Value}, null, null, null);
        ExpenseFilter expenseFilter = new ExpenseFilter();

        if (cursor != null && cursor.getCount()>0){
            if(cursor.moveToFirst()){

                String data = cursor.getString(cursor.getColumnIndex("JsonData"));
                expenseFilter.setData(data);
                expenseFilter.getButton();

                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String sid = cursor.getString(cursor.getColumnIndex("SID"));
                String statusName = cursor.getString(cursor.getColumnIndex("StatusName"));

                expenseFilter.setId(id);
                expenseFilter.setSID(sid);
                expenseFilter.setStatusName(statusName);

            }
        }
        cursor.close();
        db.close();
        return expenseFilter;
    }


    /**
     * Scans the month column of every dateFilter row for a pair whose name equals monthName
     * exactly, case and spaces included, and returns that pair's id and name; with no match, the
     * Month is returned unset.
     */
    public Month getMonth(String monthName){
        Log.d("StatusMaster ", "getExpensesFilter");
        db = this.getReadableDatabase();
        Cursor cursor = null;
        cursor = db.query("dateFilter", null, null,null, null, null, null);
        Month month = new Month();
        if (cursor != null && cursor.getCount()>0){
            for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
                String monthdata = cursor.getString(cursor.getColumnIndex("month"));
                // For a stored value such as {1:January,2:February}, stripping the braces and
                // splitting on commas gives 1:January and 2:February, and splitting each on ':'
                // gives its id and name, so monthName February yields monthid 2.
                monthdata = monthdata.replace("{","").replace("}","");
                // entries are "id:name" pairs separated by commas
                String temp[] = monthdata.split(",");

                for(int i=0; i< temp.length; i++){
                    String temp2[] = temp[i].split(":");

                    if(temp2[1].equals(monthName)){
                        month.setMonthid(temp2[0]);
                        month.setMonthName(temp2[1]);
                        // Closes the cursor and connection here because this early return skips
                        // the cleanup at the end of the method.
                        cursor.close();
                        db.close();
                        return month;
                    }
                }
            }
        }
        cursor.close();
        db.close();
        return month;
    }

    /**
     * Lists every ExpenseFilters row as an ExpenseFilter, each carrying its JsonData string
     * through setData plus its id, SID and StatusName.
     */
    public List<ExpenseFilter> getAllExpensesFilter(){
        Log.d("StatusMaster ", "getExpensesFilter");
        db = this.getReadableDatabase();
        Cursor cursor = null;
        cursor = db.query("ExpenseFilters", null, null,null, null, null, null);
        List<ExpenseFilter> filterList = new ArrayList<>();
        if (cursor != null && cursor.getCount()>0){
            for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
                ExpenseFilter expenseFilter = new ExpenseFilter();
                String data = cursor.getString(cursor.getColumnIndex("JsonData"));
                expenseFilter.setData(data);

                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String sid = cursor.getString(cursor.getColumnIndex("SID"));
                String statusName = cursor.getString(cursor.getColumnIndex("StatusName"));

                expenseFilter.setId(id);
                expenseFilter.setSID(sid);
                expenseFilter.setStatusName(statusName);

                filterList.add(expenseFilter);
            }
        }
        cursor.close();
        db.close();
        return filterList;
    }

    /**
     * Reads only the first notificationColor row and ignores any others; an empty table gives an
     * unset NotificationColor.
     */
    public NotificationColor getNotificationColor(){
        db = this.getReadableDatabase();
        Cursor cursor = null;
        cursor = db.query("notificationColor", null, null,null, null, null, null);
        NotificationColor notificationColor = new NotificationColor();
        if (cursor != null && cursor.getCount()>0){
                cursor.moveToFirst();

                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String trips = cursor.getString(cursor.getColumnIndex("Trips"));
                String expenses = cursor.getString(cursor.getColumnIndex("Expenses"));

            notificationColor.setId(id);
            notificationColor.setTrips(trips);
            notificationColor.setExpenses(expenses);
                Log.d("StatusMaster ", "getNotificationColor  data:" + notificationColor.getExpenses());

        }

        cursor.close();
        db.close();
        return notificationColor;
    }

    /**
     * Builds a profile Employee from the first LoginData row, reading columns by name, and wraps
     * the Designation column in a Designations object.
     */
    public Employee getLoginForProfile(){
        Log.d("getLoginForProfile ", "getLoginForProfile");
        db = this.getReadableDatabase();
        Cursor cursor = null;
        cursor = db.query("LoginData", null, null,null, null, null, null);
        Employee employee = new Employee();
        if (cursor != null && cursor.getCount()>0){
            if(cursor.moveToFirst()){

                String employeeCode = cursor.getString(cursor.getColumnIndex("EmployeeCode"));
                String firstName = cursor.getString(cursor.getColumnIndex("FirstName"));
                String lastName = cursor.getString(cursor.getColumnIndex("LastName"));
                String email = cursor.getString(cursor.getColumnIndex("Email"));
                String profilePicture = cursor.getString(cursor.getColumnIndex("ProfilePicture"));

                employee.setEmployeeCode(employeeCode);
                employee.setFirstName(firstName);
                employee.setLastName(lastName);
                employee.setEmail(email);
                employee.setProfilePicture(profilePicture);

                Designations designations = new Designations();
                designations.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
                employee.setDesignations(designations);

            }

        }

        cursor.close();
        db.close();
        return employee;
    }

    /**
     * Drops all nine tables, recreates them empty through onCreate on the same handle and closes
     * it; only then does it call Prefs.clearall with the given context, so the database is reset
     * before the preferences.
     */
    public void drop(Context context){

        db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS currencyMaster");
        db.execSQL("DROP TABLE IF EXISTS Expenses");
        db.execSQL("DROP TABLE IF EXISTS TripMode");
        db.execSQL("DROP TABLE IF EXISTS statusTrips");
        db.execSQL("DROP TABLE IF EXISTS ExpenseFilters");
        db.execSQL("DROP TABLE IF EXISTS TripFiltersNew");
        db.execSQL("DROP TABLE IF EXISTS notificationColor");
        db.execSQL("DROP TABLE IF EXISTS dateFilter");
        db.execSQL("DROP TABLE IF EXISTS LoginData");
        onCreate(db);
        db.close();

        Prefs.clearall(context);
    }

    /**
     * Loads every row of the given table as a GetCurrencyMaster by column position, so the table
     * must follow the currencyMaster layout.
     */
    public ArrayList<GetCurrencyMaster> getCurrencyMasters(String Table){
        db = getReadableDatabase();
        Cursor cursor = null;
        cursor = db.query(Table, null, null, null, null, null, null);
        ArrayList<GetCurrencyMaster> currencyMasterArrayList =  new ArrayList<>();
        if(cursor.getCount()>0){
            // The cursor starts before the first row, so the moveToNext at the top of each of the
            // getCount iterations lands on rows 0 to count-1 in turn.
            for(int i = 0; i < cursor.getCount(); i++){
                Log.d("Retrieve", "Data Fatch..");
                cursor.moveToNext();
                GetCurrencyMaster currencyData = new GetCurrencyMaster();
                // Integer.valueOf throws NumberFormatException if the stored id text is not an
                // integer.
                currencyData.setCurrencyId(Integer.valueOf(cursor.getString(0)));
                currencyData.setName(cursor.getString(1));
                currencyData.setShortcode(cursor.getString(2));
                // Conversionrate is stored as text, parsed as a float and truncated toward zero,
                // so "83.75" becomes 83; a null value or non-numeric text throws.
                currencyData.setConversionrate((int) Float.parseFloat(cursor.getString(3)));
                currencyData.setFordate(cursor.getString(4));
                currencyData.setCreatedAt(cursor.getString(5));
                currencyData.setUpdatedAt(cursor.getString(6));
                currencyMasterArrayList.add(currencyData);
            }
        }else {
            Log.d("not fetched", "not fateched");
        }
        cursor.close();
        db.close();
        return currencyMasterArrayList;
    }


    /**
     * Reads only the first row and only column 30, which in the LoginData layout is orgCurrencyId,
     * and places it in the currency id of a single GetCurrencyMaster; an empty table gives an
     * empty list.
     */
    public ArrayList<GetCurrencyMaster> getAllRecords(String TABLE_NAME) {
        db  = getReadableDatabase();
        Cursor cursor = null;
        cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        ArrayList<GetCurrencyMaster> currencyMasterArrayList =  new ArrayList<>();
        if(cursor.getCount()>0){
                Log.d("Fatch", "Data Fetched...");
                // From the initial before-first position, a single moveToNext lands on row 0.
                cursor.moveToNext();
                GetCurrencyMaster data = new GetCurrencyMaster();
                data.setCurrencyId(cursor.getInt(30));
                currencyMasterArrayList.add(data);
        }else {
            Log.d("not fetched", "not fateched");
        }
        cursor.close();
        db.close();
        return currencyMasterArrayList;
    }


    /**
     * Returns at most one Branch, built from the first row by position; in the LoginData layout,
     * columns 10 to 14 are BranchId, Brancharea, Branchlocation, Branchname and Email.
     */
    public ArrayList<Branch> getBranchDataFromLoginTable(String TABLE_NAME) {
        db  = getReadableDatabase();
        Cursor cursor = null;
        cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        ArrayList<Branch> branchMasterArrayList =  new ArrayList<>();
        if(cursor.getCount()>0){
            Log.d("Fatch", "Data Fetched...");
            cursor.moveToNext();
            Branch branchData = new Branch();
            branchData.setBranchId(cursor.getInt(10));
            branchData.setBrancharea(cursor.getString(11));
            branchData.setBranchlocation(cursor.getString(12));
            branchData.setBranchname(cursor.getString(13));
            branchData.setEmail(cursor.getString(14));

            branchMasterArrayList.add(branchData);
        }else {
            Log.d("not fetched", "not fateched");
        }
        cursor.close();
        db.close();
        return branchMasterArrayList;
    }

    /**
     * Returns at most one Employee, built from the first row by position; in the LoginData layout,
     * 18 is FirstName, 19 LastName, 14 Email and 25 Designation.
     */
    public ArrayList<Employee> getEmpDataFromLoginTable(String TABLE_NAME) {
        db  = getReadableDatabase();
        Cursor cursor = null;
        cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        ArrayList<Employee> empDataArrayList =  new ArrayList<>();
        Designations designationData = new Designations();
        if(cursor.getCount()>0){
            Log.d("Fatch", "Data Fetched...");
            cursor.moveToNext();
            Employee employeeData = new Employee();
            employeeData.setFirstName(cursor.getString(18));
            employeeData.setLastName(cursor.getString(19));
            employeeData.setEmail(cursor.getString(14));
            designationData.setDesignation(cursor.getString(25));
            employeeData.setDesignations(designationData);

            empDataArrayList.add(employeeData);
        }else {
            Log.d("not fetched", "not fateched");
        }
        cursor.close();
        db.close();
        return empDataArrayList;
    }


    /**
     * Returns the TRIP_MODE of the first row with this TRIP_MODE_ID, or the empty String from new
     * String() when none matches; String.valueOf turns a null id into the text null, which is then
     * searched for literally.
     */
    public String getTripModeFromId(String TripId) {
        db  = getReadableDatabase();
        String trip = " SELECT TRIP_MODE" +
                " FROM TripMode" +
                " WHERE TRIP_MODE_ID = ?";
        Cursor cursor = db.rawQuery(trip, new String[]{String.valueOf(TripId)});
        String tripMode = new String();
        if (cursor != null && cursor.moveToFirst()) {
            int index = cursor.getColumnIndex("TRIP_MODE");
            tripMode = cursor.getString(index);

        }else{
            Log.d("trip not found", "trip not found");
        }
        cursor.close();
        db.close();
        return tripMode;
    }

    /**
     * Returns the Name of the currencyMaster row with this CurrencyId, or an empty string if there
     * is none. The id is bound as text, and SQLite applies the INTEGER column's numeric affinity
     * when comparing, so "5" matches row 5.
     */
    public String getCurrencyName(String CurrencyId) {
        db = getReadableDatabase();
        String currency = " SELECT Name " +
                " FROM currencyMaster" +
                " WHERE CurrencyId = ?";
        Cursor cursor = db.rawQuery(currency, new String[]{String.valueOf(CurrencyId)});
        String Name = new String();
        if (cursor != null && cursor.moveToFirst()) {
            int index = cursor.getColumnIndex("Name");
            Name = cursor.getString(index);
        }else{
            Log.d("currency not found", "currency not found");
        }
        cursor.close();
        db.close();
        return Name;
    }

    /**
     * Returns the color of the first statusTrips row with the given SID, or an empty string when
     * none matches.
     */
    public String getColorFromStatus(String statusSID) {
        db = getReadableDatabase();
        String status = " SELECT color " +
                " FROM statusTrips" +
                " WHERE SID = ?";
        Cursor cursor = db.rawQuery(status, new String[]{String.valueOf(statusSID)});
        String Color = new String();
        if (cursor != null && cursor.moveToFirst()) {
            int index = cursor.getColumnIndex("color");
            Color = cursor.getString(index);
        }else{
            Log.d("color not found", "color not found");
        }
        cursor.close();
        db.close();
        return Color;
    }


    /**
     * Empties the table but keeps its definition, and AUTOINCREMENT ids then continue above the
     * highest value ever used instead of restarting at 1; the table name is concatenated into the
     * SQL exactly as given.
     */
    public void deleteRecord(String TABLE_NAME) {
        db  = getWritableDatabase();
        String record = "delete from " + TABLE_NAME;
            db.execSQL(record);
           Log.d("Record", "Deleted");
        db.close();
    }

}
