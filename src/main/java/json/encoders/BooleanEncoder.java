/*
 * A Firebase ValueEncoder singleton that writes a Boolean into the ValueEncoderContext it is
 * given. Any other value type or context type fails with ClassCastException.
 */
package json.encoders;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class BooleanEncoder implements ValueEncoder {

    public static final BooleanEncoder INSTANCE = new BooleanEncoder();

    @Override
    public void encode(Object object, Object context)
            throws IOException {
        ((ValueEncoderContext) context).add((Boolean) object);
    }
}
