/*
 * Plain mutable holder for a device's name, model and integer level.
 */
package sync.model;

public class DeviceInfo {
    public String name;
    public String model;
    public int level;

}
