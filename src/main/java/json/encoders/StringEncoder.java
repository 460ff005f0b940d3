/*
 * A Firebase ValueEncoder singleton that writes a String into the ValueEncoderContext it is given.
 * Other value or context types throw ClassCastException.
 */
package json.encoders;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class StringEncoder implements ValueEncoder {

    public static final StringEncoder INSTANCE = new StringEncoder();

    @Override
    public void encode(Object object, Object context) throws IOException {
        ((ValueEncoderContext) context).add((String) object);
    }
}
