package app.models;

public class HomeMenuItem {
}
