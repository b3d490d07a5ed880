package models;

public class MListItem {
}
