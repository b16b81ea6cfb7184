/*
 * Writes, checks, reads and deletes small text files in the app's external files directory. Before
 * each operation, fpath is recomputed from MapView.c if it is set, else from MainActivity.c, else
 * the previous path is kept. The file name is then prefixed with a dot. write replaces the whole
 * content and appends a semicolon. read joins the lines with no separator and returns null on an
 * I/O error.
 */
package com.vallavik.telenortracklive;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileOperations
{
	@SuppressLint("SdCardPath")
	public  String fpath="/sdcard/Android/data/com.vallavik.telenortracklive/Files/";
	public Boolean write(String fname, String fcontent)
	{
		Boolean b;
		try
		{
			if(MapView.c!=null)
			fpath=MapView.c.getExternalFilesDir(null)+"/";
			else if(MainActivity.c!=null)
				fpath=MainActivity.c.getExternalFilesDir(null)+"/";
			// files are stored hidden, with a leading dot
			File file = new File(fpath+"."+fname);
			if (!file.exists()) 
			{
				file.createNewFile();
			}

			// FileWriter without append mode truncates the file, so each write replaces the
			// earlier content.
			FileWriter fw = new FileWriter(file.getAbsoluteFile());
			BufferedWriter bw = new BufferedWriter(fw);
			// A semicolon is added after the content; for example, write("id", "42") leaves "42;"
			// in the file, and read("id") returns "42;".
			bw.write(fcontent+";");
			bw.close();
			Log.d("Suceess","Sucess");
			 b = true;  
		}
		catch (IOException e)
		{
			e.printStackTrace();
			 b = false; 
		}
		return b;
	}

	public boolean isFile(String fname)
	{
		if(MapView.c!=null)
		fpath=MapView.c.getExternalFilesDir(null)+"/";
		else if(MainActivity.c!=null)
			fpath=MainActivity.c.getExternalFilesDir(null)+"/";
		File file = new File(fpath+"."+fname);
		return file.exists();
	}

	public String read(String fname)
	{
		BufferedReader br = null;
		String response = null;
		try 
		{
			StringBuffer output = new StringBuffer();
			if(MapView.c!=null)
			fpath=MapView.c.getExternalFilesDir(null)+"/";
			else if(MainActivity.c!=null)
				fpath=MainActivity.c.getExternalFilesDir(null)+"/";
			br=new BufferedReader(new FileReader(fpath+"."+fname));
			String line ;
			while ((line = br.readLine()) != null) 
			{
				// readLine strips line ends, so content written across several lines comes back as
				// one joined string.
				output.append(line);
			}
			br.close();
			response = output.toString();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		// This is null when the file is missing or unreadable, since FileNotFoundException is an
		// IOException.
		return response;
	}
	
	public boolean delete(String fname)
	{
		if(MapView.c!=null)
		fpath=MapView.c.getExternalFilesDir(null)+"/";
		else if(MainActivity.c!=null)
			fpath=MainActivity.c.getExternalFilesDir(null)+"/";
		File file = new File(fpath+"."+fname);
		// Returns false when the file did not exist or could not be removed.
		return file.delete();
	}
}
