package models;

public class DrawerItem {
}
