/*
 * Fixed set of three chat actions: RESOLVE, REOPEN and END.
 */
package com.flipkart.argos.wire.v1;

public enum ChatAction {
  RESOLVE, REOPEN, END
}
