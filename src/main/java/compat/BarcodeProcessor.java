package compat;

public class BarcodeProcessor {
}
