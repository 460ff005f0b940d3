/*
 * Empty abstract base marked GWT-compatible with emulated set, declaring no members.
 */
package app.util2;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible(emulated = true)
public abstract class GwtEmulatedBaseA {

}
