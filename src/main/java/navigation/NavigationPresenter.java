package navigation;

public class NavigationPresenter {
}
