package model;

public class MenuItem2 {
}
