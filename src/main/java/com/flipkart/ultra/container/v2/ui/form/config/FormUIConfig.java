/*
 * Empty configuration holder passed to FormRenderer.setUIConfig; it carries no settings.
 */
package com.flipkart.ultra.container.v2.ui.form.config;

public class FormUIConfig {
}
