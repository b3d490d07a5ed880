package reportui;

public class MemberFilter {
}
