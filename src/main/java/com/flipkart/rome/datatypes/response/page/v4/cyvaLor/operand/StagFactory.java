/*
 * Gson factory for the operand package. It hands back a new adapter for CyvaLorSimpleOperand,
 * CyvaLorExtraOperand or Caption, matching on the exact raw class, so subclasses of these are not
 * covered.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor.operand;

import app.item.Caption;
import app.item.CyvaLorExtraOperand;
import app.item.CyvaLorSimpleOperand;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    if (rawType == CyvaLorSimpleOperand.class) {
      return (TypeAdapter<T>) new CyvaLorSimpleOperandAdapter(gson);
    }
    if (rawType == CyvaLorExtraOperand.class) {
      return (TypeAdapter<T>) new CyvaLorExtraOperandAdapter(gson);
    }
    if (rawType == Caption.class) {
      return (TypeAdapter<T>) new CyvaLorOperatorOperandAdapter(gson);
    }
    // Returning null tells Gson this factory does not handle the type, so Gson asks its next
    // factory.
    return null;
  }
}
