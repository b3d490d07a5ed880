package models;

public class ListItem {
}
