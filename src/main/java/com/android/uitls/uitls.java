/*
 * Resolves file names against the external storage root, read once when the object is built, and
 * copies a stream into a file under that root.
 */
package com.android.uitls;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files under the external storage root, for HttpDownloader.
 */
public class uitls {

    private String SDPATH = Environment.getExternalStorageDirectory() + "/";

    public boolean isFileExist(String fileName){
        return new File(SDPATH + fileName).exists();
    }

    /**
     * Writes input to SDPATH/path/fileName, creating the folder when missing. Returns the file,
     * or null on failure.
     */
    public File write2SDFromInput(String path,String fileName,InputStream input){
        File file=null;
        OutputStream output=null;
        try{
            File dir=new File(SDPATH + path);
            // Where the folder already exists, mkdirs does nothing; where it cannot be made,
            // opening the output stream throws and the method returns null.
            dir.mkdirs();
            file=new File(dir,fileName);
            output=new FileOutputStream(file);
            byte[] buffer=new byte[4 * 1024];
            int length;
            // Copies in chunks of up to 4 KB; read returns -1 only at the end of the stream.
            while((length=input.read(buffer))!=-1){
                output.write(buffer,0,length);
            }
            output.flush();
        }catch(Exception e){
            e.printStackTrace();
            file=null;
        }finally{
            try{
                if(output!=null){
                    output.close();
                }
                // The input is closed here too, so the caller must not use it after this call.
                input.close();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return file;
    }
}
