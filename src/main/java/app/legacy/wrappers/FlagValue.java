/*
 * Holder fixed to a Boolean value, adding no members.
 */
package app.legacy.wrappers;

public class FlagValue extends Holder<Boolean> {
}
