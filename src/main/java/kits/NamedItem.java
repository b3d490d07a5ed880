package kits;

public class NamedItem {
}
