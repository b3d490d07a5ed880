package models;

/** A transaction row of the transaction/status reports (Constants.transactionRecords, statusRecords), and a
 * utility service of the service list (serviceName, serviceId). */
public class ServiceItem {
    public String transactionId, transactionDate, mobileNo, amount, status, operatorName, description;
    public String serviceName, serviceId;
}
