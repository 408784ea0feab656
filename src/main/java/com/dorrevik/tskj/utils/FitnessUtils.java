package com.dorrevik.tskj.utils;

import android.os.Environment;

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
		// Returns an empty string, without opening the file, when external storage is not mounted.
		if(state.equals(Environment.MEDIA_MOUNTED)){
			 in =new FileInputStream(pathName);
			byte[] buffer =new byte[1024];
			int len =in.read(buffer);
			while(len>0){
				// Each chunk is decoded with the platform default charset.
				builder.append(new String(buffer, 0, len));
				len=in.read(buffer);
				
			}
			in.close();

		}
		return builder.toString();
	}

}
