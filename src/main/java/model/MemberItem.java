package model;

public class MemberItem {
}
