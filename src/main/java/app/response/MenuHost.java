package app.response;

public interface MenuHost {
}
