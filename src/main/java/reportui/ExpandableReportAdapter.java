package reportui;

public class ExpandableReportAdapter {
}
