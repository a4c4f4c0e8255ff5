package com.draderen.library.lottusse;

import java.nio.charset.Charset;

/**
 * Binary content of a file.
 */
public class LottusseBinaryContent
{
	private byte[] data;
	
	/**
	 * Wraps the given array without copying it, so later changes to the caller's array show
	 * through getData(). A null array is accepted here and only fails later, in
	 * getDataAsUTF8String.
	 */
	public static LottusseBinaryContent parseBinaryContentData(byte[] data)
	{
		LottusseBinaryContent s = new LottusseBinaryContent();
		s.data = data;
		
		return s;
	}
	
	/**
	 * General getter
	 * @return The asset file Data bytes
	 */
	public byte[] getData()
	{
		return this.data;
	}
	
	/**
	 * Parses the data into a String with UTF8 encoding. We assume the file is a text file.
	 * @return The data converted into a String.
	 */
	public String getDataAsUTF8String()
	{
		// Bytes that are not valid UTF-8 are replaced rather than rejected, so a binary file gives
		// a mangled string and no error.
		return new String(data, Charset.forName("UTF-8"));
	}
}
