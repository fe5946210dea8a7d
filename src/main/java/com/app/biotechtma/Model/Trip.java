/*
 * Describes a single trip as Gson reads it from a reply: ids, type, origin and destination codes
 * with names, reason, dates, status, currency, creator id, timestamps and a nested Employee. Most
 * fields map capitalised keys through annotations, but four plain fields carry none. Implementing
 * Serializable lets a Trip pass through Java object serialization, which also writes every object
 * it references.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and data serialized by the old shape then fails to load with
 * InvalidClassException.
 */
public class Trip implements Serializable {

    /**
     * The id key and the TripId key are read into separate int fields, and each reads 0 when its
     * key is absent.
     */
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * startDate and endDate have no annotations, so a Gson built to require Expose skips them,
     * while a default Gson matches them by their exact field names; they are distinct from the
     * annotated TripStartDate and TripEndDate fields.
     */
    private String startDate;
    private String endDate;
    @SerializedName("TripId")
    @Expose
    private int tripId;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTripMode() {
        return tripMode;
    }

    public void setTripMode(String tripMode) {
        this.tripMode = tripMode;
    }

    public String getTripModeType() {
        return tripModeType;
    }

    public void setTripModeType(String tripModeType) {
        this.tripModeType = tripModeType;
    }

    /**
     * Declared after their accessors, which Java allows; like startDate, these two carry no
     * annotations and follow the same Gson rules.
     */
    private String tripMode;
    private String tripModeType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Filled from a lower-case value key, unlike the capitalised keys used by the other annotated
     * fields.
     */
    @SerializedName("value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getTripId() {
        return tripId;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public String getTripOrigin() {
        return tripOrigin;
    }

    public void setTripOrigin(String tripOrigin) {
        this.tripOrigin = tripOrigin;
    }

    public String getTripOriginName() {
        return tripOriginName;
    }

    public void setTripOriginName(String tripOriginName) {
        this.tripOriginName = tripOriginName;
    }

    public String getTripDestination() {
        return tripDestination;
    }

    public void setTripDestination(String tripDestination) {
        this.tripDestination = tripDestination;
    }

    public String getTripDestinationName() {
        return tripDestinationName;
    }

    public void setTripDestinationName(String tripDestinationName) {
        this.tripDestinationName = tripDestinationName;
    }

    public String getTripReason() {
        return tripReason;
    }

    public void setTripReason(String tripReason) {
        this.tripReason = tripReason;
    }

    public String getTripStartDate() {
        return tripStartDate;
    }

    public void setTripStartDate(String tripStartDate) {
        this.tripStartDate = tripStartDate;
    }

    public String getTripEndDate() {
        return tripEndDate;
    }

    public void setTripEndDate(String tripEndDate) {
        this.tripEndDate = tripEndDate;
    }

    /**
     * TripType is a primitive int, so a reply without the key reads as type 0, and a non-numeric
     * value makes parsing fail.
     */
    @SerializedName("TripType")
    @Expose
    private int tripType;
    @SerializedName("TripOrigin")
    @Expose
    private String tripOrigin;
    @SerializedName("TripOriginName")
    @Expose
    private String tripOriginName;
    @SerializedName("TripDestination")
    @Expose
    private String tripDestination;
    @SerializedName("TripDestinationName")
    @Expose
    private String tripDestinationName;
    @SerializedName("TripReason")
    @Expose
    private String tripReason;
    /**
     * These dates are separate from the unannotated startDate and endDate, and both stay raw
     * strings with no parsing.
     */
    @SerializedName("TripStartDate")
    @Expose
    private String tripStartDate;
    @SerializedName("TripEndDate")
    @Expose
    private String tripEndDate;
    /**
     * Kept as a String even though the other ids are ints, so Gson stores the value as text.
     */
    @SerializedName("EmployeeId")
    @Expose
    private String employeeId;

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * Field names start with capitals to mirror the keys, but Gson still reads them through the
     * annotation values.
     */
    @SerializedName("CreatedAt")
    @Expose
    private String CreatedAt;
    @SerializedName("UpdatedAt")
    @Expose
    private String UpdatedAt;

    /**
     * 
     * @return
     *     The CreatedAt
     */
    public String getCreatedAt() {
        return CreatedAt;
    }

    /**
     * 
     * @param CreatedAt
     *     The CreatedAt
     */
    public void setCreatedAt(String CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    /**
     * 
     * @return
     *     The UpdatedAt
     */
    public String getUpdatedAt() {
        return UpdatedAt;
    }

    /**
     * 
     * @param UpdatedAt
     *     The UpdatedAt
     */
    public void setUpdatedAt(String UpdatedAt) {
        this.UpdatedAt = UpdatedAt;
    }

    /**
     * TripStatus and TripCurrency are free-form strings, and nothing restricts them to a fixed set
     * of values.
     */
    @SerializedName("TripStatus")
    @Expose
    private String TripStatus;

    /**
     * 
     * @return
     *     The TripStatus
     */
    public String getTripStatus() {
        return TripStatus;
    }

    /**
     * 
     * @param TripStatus
     *     The TripStatus
     */
    public void setTripStatus(String TripStatus) {
        this.TripStatus = TripStatus;
    }

    @SerializedName("TripCurrency")
    @Expose
    private String TripCurrency;

    /**
     * 
     * @return
     *     The TripCurrency
     */
    public String getTripCurrency() {
        return TripCurrency;
    }

    /**
     * 
     * @param TripCurrency
     *     The TripCurrency
     */
    public void setTripCurrency(String TripCurrency) {
        this.TripCurrency = TripCurrency;
    }

    /**
     * The field shares its name with its type; Java reads Employee as the type in declarations and
     * as the field in expressions such as this.Employee.
     */
    @SerializedName("Employee")
    @Expose
    private Employee Employee;

    /**
     * 
     * @return
     *     The Employee
     */
    public Employee getEmployee() {
        return Employee;
    }

    /**
     * 
     * @param Employee
     *     The Employee
     */
    public void setEmployee(Employee Employee) {
        this.Employee = Employee;
    }

}
