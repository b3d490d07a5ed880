package model;

public class IconEntry {
}
