/*
 * Holds integer codes for browse view types, layout types and product types, with marker
 * annotations for the int parameters that take them, and maps a product-type code to a widget type
 * name.
 */
package com.flipkart.shopsy.browse.model;

import com.flipkart.mapi.model.component.data.renderables.WidgetType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BrowsePageConstant {

   /**
    * SOURCE retention means these marker annotations are dropped at compile time and do no
    * checking at runtime.
    */
   @Retention(RetentionPolicy.SOURCE)
   public @interface ViewType {
   }

   public static final int VIEW_TYPE_LIST = 1;
   public static final int VIEW_TYPE_GRID = 2;

   public static final int VIEW_TYPE_FULL = 3;

   @Retention(RetentionPolicy.SOURCE)
   public @interface ProductType {
   }

   @Retention(RetentionPolicy.SOURCE)
   public @interface LayoutType {
   }

   public static final int LAYOUT_TYPE_PAGE = 1;
   public static final int LAYOUT_TYPE_WIDGET = 2;


   public static final int PRODUCT_TYPE_PRODUCT = 1;
   public static final int PRODUCT_TYPE_ADVERTISEMENT = 2;

   public static final int PRODUCT_TYPE_BANNER_ADVERTISEMENT = 3;


   private BrowsePageConstant() {
   }

   /**
    * Any code other than the three product types, for example 0, returns null, so callers must
    * handle a null name.
    */
   public static String getProductType(@ProductType int productType){
      switch (productType){
         case PRODUCT_TYPE_ADVERTISEMENT:
            return WidgetType.PRODUCT_AD_WIDGET.name();
         case PRODUCT_TYPE_BANNER_ADVERTISEMENT:
            return WidgetType.BANNER_AD_WIDGET.name();
         case PRODUCT_TYPE_PRODUCT:
            return WidgetType.PRODUCT_LIST_WIDGET.name();
         default:
            return null;
      }
   }

}
