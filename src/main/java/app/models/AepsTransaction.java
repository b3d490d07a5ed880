package app.models;

public class AepsTransaction {
}
