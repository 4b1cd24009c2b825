/*
 * Keeps one MutableLiveData of string maps per key, so components sharing this ViewModel can store
 * and observe data by key. setData and subscribe each create the holder on first use, so either
 * may come first, and an observer added before setData receives the later value. After removeData,
 * the next setData or subscribe creates a new holder, and observers of the old one get no further
 * values.
 */
package app.database;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

public class DataViewModel extends ViewModel {
    private Map<String, MutableLiveData<Map<String,String>>> liveDataByKey = new HashMap<>();

    /**
     * Returns null both for an unknown key and for a key whose holder has no value yet.
     */
    public Map<String,String> getData(String key) {
        if(liveDataByKey.containsKey(key)) {
            LiveData<Map<String,String>> liveData = liveDataByKey.get(key);
            if(liveData != null) {
                return liveData.getValue();
            }
        }
        return null;
    }

    public void removeData(String key) {
        liveDataByKey.remove(key);
    }

    public void setData(String key, Map<String,String> data) {
        MutableLiveData<Map<String,String>> liveData = liveDataByKey.get(key);
        if(liveData != null) {
            // LiveData.setValue must run on the main thread; active observers of this key are
            // notified.
            liveData.setValue(data);
        } else {
            MutableLiveData<Map<String,String>> newLiveData = new MutableLiveData<>();
            newLiveData.setValue(data);
            liveDataByKey.put(key, newLiveData);
        }
    }

    public void subscribe(LifecycleOwner lifecycleOwner,
                          String key, Observer<Map<String,String>> observer) {
        if(liveDataByKey.containsKey(key)) {
            LiveData<Map<String,String>> liveData = liveDataByKey.get(key);
            if(liveData != null) {
                liveData.observe(lifecycleOwner, observer);
            }
        } else {
            MutableLiveData<Map<String,String>> newLiveData = new MutableLiveData<>();
            // No callback fires until a value is first set for this key.
            newLiveData.observe(lifecycleOwner, observer);
            liveDataByKey.put(key, newLiveData);
        }
    }
}
