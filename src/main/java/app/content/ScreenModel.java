/*
 * Screen model extending BaseModel with a title, a Grade-typed config and wrapped CountData items.
 */
package app.content;

import grading.Grade;

import wrapper.ValueWrapper;

import app.model4.BaseModel;
import app.model4.CountData;

public class ScreenModel extends BaseModel {
    public Grade config;
    public String title;
    public ValueWrapper<CountData> items;
}
