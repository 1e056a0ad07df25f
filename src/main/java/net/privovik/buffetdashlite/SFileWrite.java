/*
 * Writes big-endian values straight to an app-private file, in the layout SFileRead decodes.
 * wOpenF opens the stream with MODE_PRIVATE, which replaces any existing file, and each write
 * method then issues its own unbuffered write. close must follow to finish the file. Arrays are
 * written without a count, so the reader has to know their lengths.
 */
package net.privovik.buffetdashlite;

import android.content.Context;
import android.os.Environment;

import java.io.FileOutputStream;
import java.io.IOException;

public class SFileWrite 
{
	FileOutputStream fouts = null;
	byte[] data = null;
	int len, pos, os;
	String sdpath;
	int count;
	Context context;
	
	public SFileWrite(Context CT){
		this.sdpath = Environment.getDataDirectory().getAbsolutePath();
		this.context = CT;
	}
	
	public boolean wOpenF(String f) throws IOException{
		try{
			fouts = context.openFileOutput(f, Context.MODE_PRIVATE);
			return true;
		}
		catch(Exception e){
			e.printStackTrace();
		}
	    
	    return false;
	}
		
    void close() throws Exception {if(fouts!=null) fouts.close(); if(data!=null) data=null;}
    /**
     * Stores an int big-endian into the field buffer data at off; data must already exist with
     * room up to off+3.
     */
    void setInt(int i, int off){
    	data[off+0] = (byte)((i>>> 24) & 0xFF); 
    	data[off+1] = (byte)((i >>> 16) & 0xFF); 
    	data[off+2] = (byte)((i >>>  8) & 0xFF); 
    	data[off+3] = (byte)((i >>>  0) & 0xFF);
    }
    /**
     * Writes the entire data buffer in one call.
     */
    void writeData() throws Exception {fouts.write(data, 0, data.length);}

    /**
     * Each boolean takes one byte, 1 or 0.
     */
    void writeB(boolean b) throws Exception {byte[] a = new byte[1]; if(b==true) a[0] = 1; else a[0] = 0; fouts.write(a, 0, 1); }
    void writeBy(byte b) throws Exception {byte[] a = new byte[1]; a[0] = b;  fouts.write(a, 0, 1); }
    void writeI(int i) throws Exception {byte w[] = new byte[4]; 
    										// For example, 300 becomes 00 00 01 2C; the mask makes
    										// >>> and >> give the same bytes.
    										w[0] = (byte)((i >>> 24) & 0xFF); 
											w[1] = (byte)((i >>> 16) & 0xFF); 
											w[2] = (byte)((i >>>  8) & 0xFF); 
											w[3] = (byte)((i >>>  0) & 0xFF);
																																		fouts.write(w, 0, 4); }
    /**
     * Overloaded with writeS(String) below; this form writes two bytes, so -2 becomes FF FE.
     */
    void writeS(short i) throws Exception {byte w[] = new byte[2]; 
										w[0] = (byte)((i >>>  8) & 0xFF); 
										w[1] = (byte)((i >>>  0) & 0xFF); fouts.write(w, 0, 2); }

    void writeL(long i) throws Exception {byte w[] = new byte[8]; 
										w[0] = (byte)((i >>> 56) & 0xFF); 
										w[1] = (byte)((i >>> 48) & 0xFF); 
										w[2] = (byte)((i >>> 40) & 0xFF); 
										w[3] = (byte)((i >>> 32) & 0xFF); 
										w[4] = (byte)((i >>> 24) & 0xFF); 
										w[5] = (byte)((i >>> 16) & 0xFF); 
										w[6] = (byte)((i >>>  8) & 0xFF); 
										w[7] = (byte)((i >>>  0) & 0xFF); fouts.write(w, 0, 8); }
    /**
     * Writes one byte per element, built in a local array and sent in a single call.
     */
    void writeBA(boolean[] b) throws Exception {int i, size = b.length; byte[] a = new byte[size]; for(i=0;i<size;i++){if(b[i]==true) a[i] = 1; else a[i] = 0;} fouts.write(a, 0, size); }
    void writeByA(byte[] b) throws Exception {int i, size = b.length; byte[] a = new byte[size]; for(i=0;i<size;i++){a[i] = b[i];} fouts.write(a, 0, size); }
    void writeSA(short b[]) throws Exception {int i, size = b.length; byte[] w = new byte[size*2]; 
    		for(i=0;i<size;i++){
    			w[i*2+0] = (byte)((b[i] >>> 8) & 0xFF); 
    			w[i*2+1] = (byte)((b[i] >>> 0) & 0xFF); 
    			} fouts.write(w, 0, size*2); }
    void writeIA(int[] b) throws Exception {int i, size = b.length; byte[] w = new byte[size*4]; 
											for(i=0;i<size;i++){
											w[i*4+0] = (byte)((b[i]>>> 24) & 0xFF); 
											w[i*4+1] = (byte)((b[i] >>> 16) & 0xFF); 
											w[i*4+2] = (byte)((b[i] >>>  8) & 0xFF); 
											w[i*4+3] = (byte)((b[i] >>>  0) & 0xFF);
											} fouts.write(w, 0, size*4); }
    void writeLA(long[] b) throws Exception {int i, size = b.length; byte[] w = new byte[size*8]; 
											for(i=0;i<size;i++){
											w[i*8+0] = (byte)((b[i] >>> 56) & 0xFF); 
											w[i*8+1] = (byte)((b[i] >>> 48) & 0xFF); 
											w[i*8+2] = (byte)((b[i] >>> 40) & 0xFF); 
											w[i*8+3] = (byte)((b[i] >>> 32) & 0xFF); 
											w[i*8+4] = (byte)((b[i] >>> 24) & 0xFF); 
											w[i*8+5] = (byte)((b[i] >>> 16) & 0xFF); 
											w[i*8+6] = (byte)((b[i] >>>  8) & 0xFF); 
											w[i*8+7] = (byte)((b[i] >>>  0) & 0xFF);
											} fouts.write(w, 0, size*8); }
    /**
     * Writes a four-byte prefix holding the byte length, then the bytes in the platform charset;
     * null and empty both write length 0, which readString returns as null.
     */
    void writeS(String m) throws Exception 
    {
    	if (m == null || "".equals(m))
    	{
    		writeI(0);
    		return;
    	}

    	// This local shadows the data field, so the field buffer is left untouched.
    	byte[] data = m.getBytes();
    	int len = data.length;
    	writeI(len);
		fouts.write(data, 0, len); 
    }
    
}
