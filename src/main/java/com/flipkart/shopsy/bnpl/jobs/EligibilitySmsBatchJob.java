package com.flipkart.shopsy.bnpl.jobs;

import java.util.concurrent.Callable;

/**
 * Eligibility-check task that collects the user's SMS messages, in batches; its result tells whether the step
 * succeeded. The permission mappers know it by its type (feature "SMS"). No caller in the tree
 * builds or runs one, so the step itself is left to a concrete subclass.
 */
public abstract class EligibilitySmsBatchJob implements Callable<Boolean> {
}
