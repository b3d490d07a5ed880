package models;

public class MenuEntry {
}
