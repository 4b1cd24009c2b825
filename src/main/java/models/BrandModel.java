package models;

/**
 * Model read and written by BrandModelTypeAdapter.
 */
public class BrandModel {
    public String brand;
    public String model;
}
