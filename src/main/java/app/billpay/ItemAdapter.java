package app.billpay;

public class ItemAdapter {
}
