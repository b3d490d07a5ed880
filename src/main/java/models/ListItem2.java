package models;

public class ListItem2 {
}
