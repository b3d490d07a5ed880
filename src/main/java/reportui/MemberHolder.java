package reportui;

public class MemberHolder {
}
