package models;

public class BankTypeItem {
}
