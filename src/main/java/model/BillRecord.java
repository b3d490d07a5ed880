package model;

public class BillRecord {
}
