package models;

public class ChildUserItem {
}
