/*
 * Contract for producing a VisitorId from a GeneratorContext; implementations decide how.
 */
package com.flipkart.analytics.visitor;

public interface VisitorIdGenerator {
    VisitorId generate(GeneratorContext generatorContext);
}
