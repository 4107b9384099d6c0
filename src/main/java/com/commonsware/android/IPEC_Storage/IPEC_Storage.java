/*
 * Saves and loads whole strings as text files, either in the app's private storage reached through
 * the Android Context or at a plain file system path. Writers encode with the platform default
 * charset through OutputStreamWriter, and readers decode the same way, so text written by one
 * method reads back through its matching reader. The private methods depend on the Context given
 * at construction, while the public ones open the path exactly as passed. Errors either print a
 * stack trace or make a reader return an empty string, so a caller can't tell a missing file from
 * an empty one.
 */
package com.commonsware.android.IPEC_Storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;

public class IPEC_Storage 
{
	/**
	 * Supplies openFileOutput and openFileInput, so it must be non-null before any private-file
	 * method runs.
	 */
	private Context ctx;
	/**
	 * Number of chars asked for per read call; the public reader declares its own local with the
	 * same value.
	 */
	static final int READ_BLOCK_SIZE = 1024;
	  
	public IPEC_Storage(final Context ctx) 
	{
		this.ctx = ctx;
		System.out.println("IPEC_Mob_Prog: IPEC_Storage CREATING");

	}
	public void writeStringToAPrivateFile(final String filename, final String strBuffer) 
	{
		//----- saving the informaiton in a file
		FileOutputStream fos;
		try 
		{
			// MODE_PRIVATE replaces any existing content and keeps the file inside this app's own
			// storage.
			fos = this.ctx.openFileOutput(filename, Context.MODE_PRIVATE);
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos);
			try 
			{
				outputStreamWriter.write(strBuffer);
				outputStreamWriter.flush();
			} 
			catch (IOException e) { 	e.printStackTrace();	}
			finally
			{
				// Closing the writer already closes fos, so the second close has no further
				// effect.
				try { outputStreamWriter.close(); } catch (IOException e) { e.printStackTrace(); }
				try { fos.close(); } catch (IOException e) { e.printStackTrace(); }
			}

		} 
		catch (FileNotFoundException e) {	e.printStackTrace(); }

	}



	public String readStringFromAPrivateFile(final String filename) 
	{

		// Stays empty when the read fails, so failure and an empty file look the same.
		String strBuffer = "";

		try {
			FileInputStream fin = this.ctx.openFileInput(filename);
			InputStreamReader inputStreamReader = new InputStreamReader(fin);
			char[] inputBuffer = new char[READ_BLOCK_SIZE];
			String strData;
			try 
			{
				int charRead = -1;
				strData = "";
				// read returns -1 at end of stream; a 2500-char file is gathered as 1024, 1024 and
				// then 452 chars.
				while ((charRead = inputStreamReader.read(inputBuffer)) > 0) 
				{
				
					strData += String.copyValueOf(inputBuffer, 0, charRead);
					inputBuffer = new char[READ_BLOCK_SIZE];
				}
				strBuffer = strData;
			} 
			catch (IOException e) {return "";}
			finally
			{
				try { inputStreamReader.close(); } catch (IOException e) { e.printStackTrace(); }
			}

		} 
		catch (IOException e) 	{	return "";	}
		return strBuffer;

	}
	//---------------------------------------------------------------------------------------------------------------------

	public void writeStringToAPublicFile(final String filename, final String strBuffer) 
	{

		// only write once the file is known to exist
		boolean boret = false;

		// Creates a missing file first; if createNewFile returns false, nothing is written.
		if (!(new File(filename).exists())) 
		{
			try {
				boret = (new File(filename)).createNewFile();
			} catch (IOException e) { return; }
		} else {
			boret = true;
		}

		if (boret == true) {
			final File newFile = new File(filename);
			try {
				// Without the append flag, this truncates any existing content before writing.
				final FileOutputStream fos = new FileOutputStream(newFile);
				final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
						fos);
				try {
					outputStreamWriter.write(strBuffer);
					outputStreamWriter.flush();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try { outputStreamWriter.close(); } catch (IOException e) { e.printStackTrace(); }
					try { fos.close(); } catch (IOException e) { e.printStackTrace(); }
				}

			} 
			catch (FileNotFoundException e)		{		e.printStackTrace();			}
		}

	}
	
	public String readStringFromAPublicFile(String filename) {
		String strBuffer = "";
		// A missing path returns the empty string without opening a stream.
		if ((new File(filename)).exists() == false) {
			return strBuffer;
		}
		try {
			FileInputStream fIn;

			fIn = new FileInputStream(filename);
			final InputStreamReader inputStreamReader = new InputStreamReader(fIn);
			final int READ_BLOCK_SIZE = 1024;
			char[] inputBuffer = new char[READ_BLOCK_SIZE];
			String strData;
			try {
				int charRead = -1;
				strData = "";
				while ((charRead = inputStreamReader.read(inputBuffer)) > 0) {
					// char to string conversion
					strData += String.copyValueOf(inputBuffer, 0, charRead);
					inputBuffer = new char[READ_BLOCK_SIZE];
				}
				strBuffer = strData;

			} catch (IOException e) {
				return "";
			} finally {
				try { inputStreamReader.close(); } catch (IOException e) { e.printStackTrace(); }
			}
		} catch (IOException fnfe) {
			return "";
		}

		return strBuffer;

	}
	public void appendStringToAPublicFile(String filename, String strBuffer) {

		// only append once the file is known to exist
		boolean boret = false;

		if (!(new File(filename).exists())) {
			try {
				boret = (new File(filename)).createNewFile();
			} catch (IOException e) {
				return;
			}
		} else 
		{
			boret = true;
		}

		if (boret == true) {
			try {
				// The true flag opens in append mode, so the text lands after the existing
				// content.
				FileOutputStream fos = new FileOutputStream(filename, true);
				PrintStream ps = new PrintStream(fos);
				ps.print(strBuffer);
			
				fos.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			catch (IOException ee) 		{		ee.printStackTrace();		}

		}
	}

	
	
}
