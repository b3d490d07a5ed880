package appcompat;

public class ActionBarDrawerToggle {
}
