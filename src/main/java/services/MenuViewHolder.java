package services;

public class MenuViewHolder {
}
