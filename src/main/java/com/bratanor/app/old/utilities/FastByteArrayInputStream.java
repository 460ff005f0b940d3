/*
 * An InputStream over the first count bytes of a given array, read without copying it or locking;
 * pos marks the next byte to return.
 */
package com.bratanor.app.old.utilities;

import java.io.InputStream;

public class FastByteArrayInputStream extends InputStream
{
	public byte buf[] = null;
	public int count = 0;
	public int pos = 0;
	
	public FastByteArrayInputStream(byte[] inputBytes, int byteCount)
	{
		buf = inputBytes;
		count = byteCount;
	}

	public final int available(){
		return count - pos;
	}

	public final int read(){
		// Masking with 0xff yields 0 to 255, leaving -1 free to mean end of data.
		return (pos < count) ? (buf[pos++] & 0xff) : -1;
	}

	public final long skip(long n){
		if (pos + n > count)
			n = count - pos;
		if (n < 0)
			return 0;
		pos += n;
		return n;
	}
	public final int read(byte[] b,int offset,int length){
		if (pos >= count)
			return -1;
		// Reads past the end are shortened: with count 10 and pos 8, a request for 5 copies 2.
		if (pos + length > count)
			length = count - pos;
		System.arraycopy(buf, pos, b, offset, length);
		pos += length;
		return length;
	}
}
