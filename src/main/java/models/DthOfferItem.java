package models;

public class DthOfferItem {
}
