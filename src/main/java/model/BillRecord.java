package model;

public class BillRecord {
    public String trnNo, trnDate, serviceId, providerId, serviceName, serviceType, customerNo, amount, operatorId,
            statusDesc, statusMsg, serviceMode, serviceCode, remarks;
    public int ub;
}
