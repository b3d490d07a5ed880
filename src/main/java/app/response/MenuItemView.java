package app.response;

public class MenuItemView {
}
