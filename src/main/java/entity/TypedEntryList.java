package entity;

import app.model8.BaseEntity;

import java.util.List;

import app.model4.BaseModel;
import wrapper.ValueWrapper;

/**
 * A BaseEntity holding a list of wrapped entries whose type extends BaseModel.
 */
public class TypedEntryList<T extends BaseModel> extends BaseEntity {
  public List<ValueWrapper<T>> entries;
}
