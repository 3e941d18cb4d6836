package com.mirira.bluetooth;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ReadFile {

	public static int read( String filepath, byte[] content)
	{
		File file = new File(filepath);
		FileInputStream is = null;
		int len;
		int offset = 0;
		try {
			is = new FileInputStream(file);
			// Every call asks for 1024 bytes at offset, so content needs room for the file plus
			// 1024. On IOException, the byte count read so far is returned.
			while ((len = is.read(content, offset, 1024))>0 )
			{
				offset += len;
			}


		} catch (IOException e){
			e.printStackTrace();
		}

		finally {
			if( is != null){
				try {
					is.close();
				}catch (IOException e){
					e.printStackTrace();
				}
			}
		}
		return offset;
	}
	
	public static int write(String filepath, byte[] content, int len)
	{
		File file = new File(filepath);
		FileOutputStream os = null;
		int offset = 0;
		try {
			os = new FileOutputStream(file);
			while( offset<len )
			{
				// Writes in chunks of at most 1024 bytes: 2500 bytes go as 1024, 1024 and 452. The
				// result is the byte count written, short of len if the file fails.
				int stepLen = (offset+1024 > len) ? (len-offset) : 1024;
				os.write(content, offset, stepLen);
				offset += stepLen;
			}
			
		} catch (IOException e){
			e.printStackTrace();
		}
		
		finally {
			if( os != null){
				try {
					os.close();
				}catch (IOException e){
					e.printStackTrace();
				}
			}
		}
		return offset;
	}
}
