package fields;

public class FieldInfo {
}
