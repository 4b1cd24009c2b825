/*
 * Checked exception whose message names the missing factory class by its simple name, built once
 * when the exception is created.
 */
package app.factory.errors;

import com.flipkart.shopsy.fragments.PageFragmentFactory;

public class FragmentFactoryException extends Exception {
    String message;

    public FragmentFactoryException(Class<? extends PageFragmentFactory> aClass) {
        // A null class throws NullPointerException here, because getSimpleName is called on it.
        message = "No Factory Fragment of " + aClass.getSimpleName() + " type was found. Did you call FragmentFactory.registerFragment() ?";
    }

    @Override
    public String getMessage() {
        return message;
    }
}
