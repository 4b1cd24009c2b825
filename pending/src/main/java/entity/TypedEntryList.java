package entity;

import java.util.List;

import app.model4.MediaAdapters;
import wrapper.ValueWrapper;

/**
 * T must extend MediaAdapters, and each entry is wrapped in a ValueWrapper.
 */
public class TypedEntryList<T extends MediaAdapters> extends RecordMarker {
  public List<ValueWrapper<T>> entries;
}
