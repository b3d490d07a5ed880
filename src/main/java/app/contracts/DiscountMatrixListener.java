package app.contracts;

public interface DiscountMatrixListener {
}
