/*
 * Abstract Binder base that also implements IInterface and declares no members of its own.
 */
package app.remote;

import android.os.Binder;
import android.os.IInterface;

abstract public class Stub extends Binder implements IInterface {

}
