package menu;

public class MenuItemData {
}
