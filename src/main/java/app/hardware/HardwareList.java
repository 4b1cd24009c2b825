/*
 * Collects names in the order they are added; getHardwareList returns the backing list itself, so
 * edits made through it show here.
 */
package app.hardware;

import java.util.ArrayList;

public class HardwareList {
    private ArrayList<String> hardware = new ArrayList<>();

    public void addHardware(String hardwareName){
        hardware.add(hardwareName);
    }

    public ArrayList<String> getHardwareList(){
        return hardware;
    }
}
