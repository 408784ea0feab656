/*
 * Stores crash and error text in one of three files under a hidden .CrashLog folder at the root of
 * external storage, with getFilePath choosing the file from CRASH_LOG_TYPE. save appends text and
 * creates the folder and file when missing. read returns a file's whole content as a string, and
 * deleteFile removes it. read and save catch and log their failures, while getFile and deleteFile
 * pass them to the caller.
 */
package com.elravex.pedo.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class CrashUtil {

	public static String read(Context context, CRASH_LOG_TYPE type) {

		FileInputStream fis = null;
		String log = "";
		try {
			// getFile does not create the folder, so when it is missing createNewFile throws and
			// read returns an empty string.
			fis = new FileInputStream(getFile(context, type));
			// Reads one byte at a time and casts each to a char, so every byte becomes one
			// character; the growing string is logged after each byte, and on an exception the
			// text read so far is returned.
			while (fis.available() > 0) {
				char c = (char) fis.read();
				log += String.valueOf(c);

				TLog.e(log);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}		
		
		return log;
	}

	public static void save(Context context, String log, CRASH_LOG_TYPE type) {

		String LOG_FILE_NAME = getFilePath(type);
		
		FileOutputStream fos = null;
		OutputStreamWriter writer = null;

		try {
			TLog.d("filePath:"+FILE_PATH);
			File filePath = new File(FILE_PATH);
			if (!filePath.exists()) {
				filePath.mkdirs();
			}
			File file = new File(filePath, LOG_FILE_NAME);
			if (!file.exists()){
				file.createNewFile();
			}
			
			// Start the file over once it grows past 5 MB
			if (file.length() > 1024 * 1024 * 5){
				// Without the append flag the stream truncates the file, so this entry becomes its
				// only content.
				fos = new FileOutputStream(file);
			}else {
				fos = new FileOutputStream(file, true);
			}
			writer = new OutputStreamWriter(fos);
			writer.write(log == null ? "" : log);
			writer.flush();

		} catch (Exception e) {
			TLog.e(e);
		} finally {
			try {
				if (writer != null)
					writer.close();
				if (fos != null)
					fos.close();
			} catch (Exception e) {
				TLog.e(e);
			}
		}
	}
	

	public enum CRASH_LOG_TYPE {
		CRASH_LOG_EXCEPTION_TYPE,
		CRASH_LOG_PLAYER_NETWORK_TYPE, 
		CRASH_LOG_PLAYER_MEDIAPLAYER_TYPE,
	}

	private static File getFile(Context context, CRASH_LOG_TYPE type) throws Exception{

		String LOG_FILE_NAME = getFilePath(type);
		
		File filePath = new File(FILE_PATH);
		File file = new File(filePath, LOG_FILE_NAME);

		if (!file.exists()){
			file.createNewFile();
		}
		
		return file;
	}
	
	public static void deleteFile(Context context, CRASH_LOG_TYPE type) throws Exception {

		String LOG_FILE_NAME = getFilePath(type);
		
		File filePath = new File(FILE_PATH);
		File file = new File(filePath, LOG_FILE_NAME);

		if (file != null && file.exists()){
			file.delete();
		}
	}
	
	/**
	 * Maps each type to a file name; the exception type, and any type not listed, falls to
	 * FILE_NAME.
	 */
	private static	String getFilePath(CRASH_LOG_TYPE type) {
		
		String LOG_FILE_NAME = "";
		
		if (type == CRASH_LOG_TYPE.CRASH_LOG_PLAYER_NETWORK_TYPE){
			LOG_FILE_NAME = NETWORK_ERROR_FILE_NAME;
		} else if (type == CRASH_LOG_TYPE.CRASH_LOG_PLAYER_MEDIAPLAYER_TYPE) {
			LOG_FILE_NAME = MEDIA_ERROR_FILE_NAME;
		} else {
			LOG_FILE_NAME = FILE_NAME;
		}
		return LOG_FILE_NAME;
	}

	public static final String FILE_PATH = Environment.getExternalStorageDirectory() + "/.CrashLog/";
	public static final String FILE_NAME = "crash_log.txt";
	public static final String NETWORK_ERROR_FILE_NAME = "crash_net_log.txt";
	public static final String MEDIA_ERROR_FILE_NAME = "crash_media_log.txt";
}
