package app.widget;

public class DropDownList {
}
