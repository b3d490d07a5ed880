package model;

public class BankAccount {
}
