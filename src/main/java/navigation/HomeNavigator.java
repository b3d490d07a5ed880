package navigation;

public interface HomeNavigator {
}
