package listeners;

public class AepsReportClickListener {
}
