/*
 * Gson factory that hands out this package's three adapters by exact raw class: PricedItem, Item
 * and Invoice each get a new adapter built with the calling Gson instance. Every other type
 * returns null so Gson asks its next factory. Because the comparison uses ==, subclasses of these
 * classes are not matched.
 */
package com.flipkart.rome.datatypes.response.ultra.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import payloads.Invoice;
import payloads.Item;
import payloads.PricedItem;

public final class StagFactory implements TypeAdapterFactory {

  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
    final Class<? super T> rawType = type.getRawType();
    if (rawType == PricedItem.class) {
      return (TypeAdapter<T>) new CoinInfoAdapter(context);
    } else if (rawType == Item.class) {
      return (TypeAdapter<T>) new TncInfoAdapter(context);
    } else if (rawType == Invoice.class) {
      return (TypeAdapter<T>) new ScopesAdapter(context);
    }
    return null;
  }

}
