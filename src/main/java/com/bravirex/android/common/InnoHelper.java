/*
 * Static helpers for standard-alphabet Base64, random ids, MD5 hex digests and the current time. A
 * static block fills the encode table with A-Z, a-z, 0-9, '+' and '/' and builds the decode table
 * as its inverse. decodeBase64 and encodeBase64 do the conversion, and the line, string and encode
 * variants wrap them. The helpers keep no per-call state, but RANDOM is one shared instance.
 */
package com.bravirex.android.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * The type Inno helper.
 */
public class InnoHelper {

    /**
     * Platform line separator; encodeLines appends it after every line.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static final Random RANDOM = new Random();
    /**
     * 36 symbols, digits then lowercase letters; getRandomID picks among them with equal chance.
     */
    public static final char[] ALPHABET = "1234567890abcdefghijklmnopqrstuvwxyz".toCharArray();


    public static final char[] BASE64_ENCODE_TABLE = new char[64];
    /**
     * Covers ASCII codes 0 to 127 only; decodeBase64 rejects higher chars before indexing it.
     */
    public static final byte[] BASE64_DECODE_TABLE = new byte[128];

    static {
        int i = 0;

        for (char c = 'A'; c <= 'Z'; c++) {
            BASE64_ENCODE_TABLE[i++] = c;
        }
        for (char c = 'a'; c <= 'z'; c++) {
            BASE64_ENCODE_TABLE[i++] = c;
        }
        for (char c = '0'; c <= '9'; c++) {
            BASE64_ENCODE_TABLE[i++] = c;
        }
        BASE64_ENCODE_TABLE[i++] = '+';
        BASE64_ENCODE_TABLE[i++] = '/';

        // Every slot starts at -1, so any char outside the alphabet, '=' included, maps to a
        // negative value and is rejected.
        for (i = 0; i < BASE64_DECODE_TABLE.length; i++) {
            BASE64_DECODE_TABLE[i] = -1;
        }
        for (i = 0; i < 64; i++) {
            BASE64_DECODE_TABLE[BASE64_ENCODE_TABLE[i]] = (byte) i;
        }
    }

    /**
     * Length must be a multiple of 4 including padding. Trailing '=' are stripped, and the
     * remaining length sets the output size: "TWE=" leaves 3 chars, so oLen = 3*3/4 = 2 bytes.
     */
    public static byte[] decodeBase64(char[] in, int iOff, int iLen) {
        if (iLen % 4 != 0) {
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
        }
        while (iLen > 0 && in[iOff + iLen - 1] == '=') {
            iLen--;
        }
        int oLen = (iLen * 3) / 4;
        byte[] out = new byte[oLen];
        int ip = iOff;
        int iEnd = iOff + iLen;
        int op = 0;
        while (ip < iEnd) {
            int i0 = in[ip++];
            int i1 = in[ip++];
            // A missing third or fourth char after stripped padding is read as 'A', which decodes
            // to 0 and adds no bits; the oLen checks below drop the extra bytes.
            int i2 = ip < iEnd ? in[ip++] : 'A';
            int i3 = ip < iEnd ? in[ip++] : 'A';
            if (i0 > 127 || i1 > 127 || i2 > 127 || i3 > 127) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
            int b0 = BASE64_DECODE_TABLE[i0];
            int b1 = BASE64_DECODE_TABLE[i1];
            int b2 = BASE64_DECODE_TABLE[i2];
            int b3 = BASE64_DECODE_TABLE[i3];
            if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
            // Four 6-bit values become three bytes: o0 takes all of b0 and the top 2 bits of b1,
            // o1 the low 4 of b1 and top 4 of b2, o2 the low 2 of b2 and all of b3.
            int o0 = (b0 << 2) | (b1 >>> 4);
            int o1 = ((b1 & 0xf) << 4) | (b2 >>> 2);
            int o2 = ((b2 & 3) << 6) | b3;
            out[op++] = (byte) o0;
            if (op < oLen) {
                out[op++] = (byte) o1;
            }
            if (op < oLen) {
                out[op++] = (byte) o2;
            }
        }
        return out;
    }

    /**
     * oDataLen counts output chars that carry data, and oLen rounds up to whole 4-char groups; the
     * difference is '=' padding. For iLen 2, oDataLen = (8+2)/3 = 3 and oLen = 4, so one '=' is
     * written.
     */
    public static char[] encodeBase64(byte[] in, int iOff, int iLen) {
        int oDataLen = (iLen * 4 + 2) / 3;
        int oLen = ((iLen + 2) / 3) * 4;
        char[] out = new char[oLen];
        int ip = iOff;
        int iEnd = iOff + iLen;
        int op = 0;
        while (ip < iEnd) {
            // Masking with 0xff maps signed bytes to 0..255; input bytes past the end count as 0.
            int i0 = in[ip++] & 0xff;
            int i1 = ip < iEnd ? in[ip++] & 0xff : 0;
            int i2 = ip < iEnd ? in[ip++] & 0xff : 0;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
            int o3 = i2 & 0x3F;
            out[op++] = BASE64_ENCODE_TABLE[o0];
            out[op++] = BASE64_ENCODE_TABLE[o1];
            // Output positions at or beyond oDataLen become '='.
            out[op] = op < oDataLen ? BASE64_ENCODE_TABLE[o2] : '=';
            op++;
            out[op] = op < oDataLen ? BASE64_ENCODE_TABLE[o3] : '=';
            op++;
        }
        return out;
    }

    /**
     * Spaces, tabs, CR and LF are dropped, so wrapped text such as encodeLines output decodes; any
     * other stray char still makes decodeBase64 throw.
     */
    public static byte[] decodeLines(String s) {
        char[] buf = new char[s.length()];
        int p = 0;
        for (int ip = 0; ip < s.length(); ip++) {
            char c = s.charAt(ip);
            if (c != ' ' && c != '\r' && c != '\n' && c != '\t') {
                buf[p++] = c;
            }
        }
        return decodeBase64(buf, 0, p);
    }

    /**
     * The bytes become text in the platform default charset, the same charset that getBytes uses
     * in encodeStringBase64.
     */
    public static String decodeString(String s) {
        return new String(decodeBase64(s.toCharArray(), 0, s.toCharArray().length));
    }

    public static char[] encode(byte[] buf, int len) {
        return encodeBase64(buf, 0, len);
    }

    /**
     * Each line encodes 76*3/4 = 57 input bytes into 76 chars, and every line, the last included,
     * ends with the separator. 100 bytes give 2 lines, of 57 and 43 bytes. Because 57 is a
     * multiple of 3, only the last line can carry padding.
     */
    public static String encodeLines(byte[] in) {
        int iOff = 0;
        int iLen = in.length;
        int lineLen = 76;
        String lineSeparator = LINE_SEPARATOR;

        int blockLen = (lineLen * 3) / 4;
        int lines = (iLen + blockLen - 1) / blockLen;
        // This capacity equals the final length exactly, since every full line encodes a whole
        // number of 3-byte groups.
        int bufLen = ((iLen + 2) / 3) * 4 + lines * lineSeparator.length();
        StringBuilder buf = new StringBuilder(bufLen);
        int ip = 0;
        while (ip < iLen) {
            int l = Math.min(iLen - ip, blockLen);
            buf.append(encodeBase64(in, iOff + ip, l));
            buf.append(lineSeparator);
            ip += l;
        }
        return buf.toString();
    }

    /**
     * Encode string base 64 string.
     *
     * @param string the string
     * @return the string
     */
    public static String encodeStringBase64(String string) {
        byte[] bytes = string.getBytes();
        return new String(encodeBase64(bytes, 0, bytes.length));
    }

    /**
     * Gets random id.
     *
     * @param len the length of the id
     * @return the random id
     */
    public static String getRandomID(int len) {
        // Each of the len chars is drawn on its own; zero or a negative len gives an empty string.
        String result = "";
        for (int i = 0; i < len; i++) {
            result += ALPHABET[RANDOM.nextInt(ALPHABET.length)];
        }
        return result;
    }

    /**
     * Gets synced current time.
     *
     * @return the synced current time
     */
    public static long getSyncedCurrentTime() {
        // Returns the device wall clock with no offset applied.
        return System.currentTimeMillis();
    }

    /**
     * Md 5 string.
     *
     * @param string the string
     * @return the string
     */
    public static String md5(String string) {
        // Stays empty if MD5 is unavailable; otherwise it becomes 32 lowercase hex chars of the
        // digest of the default-charset bytes.
        String kMD5 = "";
        try {
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(string.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF stops a negative byte from printing as ffffff80; the loop
                // below pads, so 0x0a gives "0a".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2) h = "0" + h;
                hexString.append(h);
            }
            kMD5 = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            InnoLog.e("Fail get msd5 ", e);
        }
        return kMD5;
    }

    /**
     * Sync.
     *
     * @param time the time
     */
    public static void sync(long time) {

        System.currentTimeMillis();

    }
}
