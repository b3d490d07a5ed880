package models;

/** One operator/service row of the local OperatorList table (or a spinner prompt row). */
public class OperatorInfo {
    public String id, name, code, label, smsCode, serviceName, serviceId, serviceCode, serviceType, serviceMode,
            operatorId, operatorCode, customerCare, plansLink, infoText = "", walletType, typeKey, sortIndex;
    public int ubServices;

    @Override
    public String toString() {
        return serviceName != null ? serviceName : name != null ? name : "";
    }
}
