/*
 * Holds a device's manufacturer, brand, model and a string-to-string map of specifications. All
 * four are set only in the constructor and read through getters, with no setters.
 */
package device;

import java.util.Map;

public class DeviceDetails {

    private String manufacturer;
    private String brand;
    private String model;
    private Map<String, String> specifications;

    public DeviceDetails(String manufacturer, String brand, String model, Map<String, String> specs) {
        this.manufacturer = manufacturer;
        this.brand = brand;
        this.model = model;
        // The map reference is stored as passed, so later changes the caller makes to it show
        // through getSpecifications.
        this.specifications = specs;
    }

    public String getBrand() {
        return brand;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public Map<String, String> getSpecifications() {
        return specifications;
    }
}
