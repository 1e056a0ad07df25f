/*
 * Loads a whole app-private file into memory in rOpenF, then decodes big-endian values in the
 * order they were written, with each read advancing the cursor os. Reading past the end throws
 * ArrayIndexOutOfBoundsException, and close drops the buffer.
 */
package net.privovik.buffetdashlite;

import android.content.Context;
import android.os.Environment;

import java.io.FileInputStream;
import java.io.IOException;

public class SFileRead {
	FileInputStream fins = null;
	byte[] data = null;
	int len, pos, os;
	String sdpath;
	int count;
	Context context;

	public SFileRead(Context CT) {
		this.sdpath = Environment.getDataDirectory().getAbsolutePath();
		this.context = CT;
	}

	public boolean rOpenF(String f) throws IOException {
		try {
			fins = context.openFileInput(f);

			if (fins != null) {
				pos = 0;
				os = 0;
				// The buffer size comes from available(); if read returns fewer bytes, the buffer
				// is dropped and the method returns false.
				len = fins.available();
				data = new byte[len];
				if (fins.read(data) == len) {
					count = len;
					fins.close();
					return true;
				} else {
					data = null;
					fins.close();
				}
			}
		} catch (Exception e) {
		}

		return false;
	}

	void close() throws Exception {
		if (fins != null)
			fins.close();
		if (data != null)
			data = null;
	}

	boolean readB() {
		int r;
		r = data[os++];
		// Only the byte value 1 counts as true.
		return (r == 1);
	}

	byte readBy() {
		return data[os++];
	}

	int readI() {
		// Masking with 255 stops sign extension; for example, bytes 00 00 01 2C give 300.
		int c1 = (int) (data[os++] & 255), c2 = (int) (data[os++] & 255), c3 = (int) (data[os++] & 255), c4 = (int) (data[os++] & 255);
		int i = ((c1 << 24) + (c2 << 16) + (c3 << 8) + (c4 << 0));
		return i;
	}

	long readL() {
		long c1 = (long) (data[os++] & 255), c2 = (long) (data[os++] & 255), c3 = (long) (data[os++] & 255), c4 = (long) (data[os++] & 255), c5 = (long) (data[os++] & 255), c6 = (long) (data[os++] & 255), c7 = (long) (data[os++] & 255), c8 = (long) (data[os++] & 255);
		long i = ((c1 << 56) + (c2 << 48) + (c3 << 40) + (c4 << 32) + (c5 << 24) + (c6 << 16) + (c7 << 8) + (c8 << 0));
		return i;
	}

	void readBA(boolean[] b) {
		int i, size = b.length;
		for (i = 0; i < size; i++) {
			b[i] = readB();
		}
	}

	void readByA(byte[] b) {
		int i, size = b.length;
		for (i = 0; i < size; i++) {
			b[i] = readBy();
		}
	}

	void readSA(short[] b) {
		int i, size = b.length;
		for (i = 0; i < size; i++) {
			b[i] = readS();
		}
	}

	/**
	 * Reads as many ints as the array holds, because nothing in the data records the count.
	 */
	void readIA(int[] b) {
		int i, size = b.length;
		for (i = 0; i < size; i++) {
			b[i] = readI();
		}
	}

	void readLA(long[] b) {
		int i, size = b.length;
		for (i = 0; i < size; i++) {
			b[i] = readL();
		}
	}

	short readS() 
	{
		int c1 = (int)(data[os++] & 255), c2 = (int)(data[os++] & 255);
		int i = (c1 << 8) + (c2 << 0);
		// The cast restores the sign: bytes FF FE give 65534, which becomes -2.
		return (short)i;
	}

	String readString() 
	{ 
		String ret = null; 
		// A length of zero or less returns null after consuming only the four prefix bytes; the
		// text is decoded in the platform charset.
		int sLen = readI();
		if (sLen > 0)
		{
			ret = new String(data, os, sLen);
			os += sLen;
		}
		
		return ret; 
	}}
