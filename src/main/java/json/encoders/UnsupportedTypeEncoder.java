/*
 * A fallback ObjectEncoder that always fails by throwing EncodingException, naming the value's
 * canonical class name.
 */
package json.encoders;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

public final class UnsupportedTypeEncoder implements ObjectEncoder {

    public static final UnsupportedTypeEncoder INSTANCE = new UnsupportedTypeEncoder();

    @Override
    public void encode(Object object, Object context) {
        // getCanonicalName returns null for anonymous and local classes, so the message then ends
        // in null. A null object throws NullPointerException instead.
        throw new EncodingException("Couldn't find encoder for type "
                + object.getClass().getCanonicalName());
    }
}
