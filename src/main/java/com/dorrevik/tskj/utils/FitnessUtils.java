/*
 * Reads a whole file from external storage into a String, but only when the external storage state
 * is MEDIA_MOUNTED; otherwise it returns an empty string without opening the file.
 */
package com.dorrevik.tskj.utils;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class FitnessUtils {
	
	
	/**
	 * 获取外部存储的数据
	 * @param pathName
	 * @return
	 * @throws IOException
	 */
	
	public static  String readExternal(String pathName) throws IOException{


		FileInputStream in =null;
		StringBuilder builder=new StringBuilder();
		String state = Environment.getExternalStorageState();
		if(state.equals(Environment.MEDIA_MOUNTED)){
			 in =new FileInputStream(pathName);
			byte[] buffer =new byte[1024];
			ByteArrayOutputStream bytes =new ByteArrayOutputStream();
			int len =in.read(buffer);
			// read returns -1 at end of file, which ends the loop; an empty file yields an empty
			// string.
			while(len>0){
				// Chunks are collected and decoded once with the platform default charset.
				bytes.write(buffer, 0, len);
				len=in.read(buffer);
				
			}
			builder.append(bytes.toString());
			in.close();

		}
		return builder.toString();
	}

}
