package models;

public class MemberEntry {
}
