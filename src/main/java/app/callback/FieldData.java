package app.callback;

public class FieldData {
}
