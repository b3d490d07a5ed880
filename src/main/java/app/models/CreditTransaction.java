package app.models;

public class CreditTransaction {
}
