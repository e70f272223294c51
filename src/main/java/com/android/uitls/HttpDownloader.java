/*
 * Fetches URLs over HttpURLConnection, either as text gathered into one string or as a stream that
 * downFile passes to uitls to write to a file. Each call replaces the shared url field.
 */
package com.android.uitls;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {

    private URL url=null;

    public String download(String urlStr){
        StringBuffer sb=new StringBuffer();
        String line=null;
        BufferedReader buffer=null;
        try{
            url=new URL(urlStr);
            HttpURLConnection urlconn=(HttpURLConnection)url.openConnection();
            buffer=new BufferedReader(new InputStreamReader(urlconn.getInputStream()));
           // Lines are joined without their line breaks, so a body of "a\nb" comes back as "ab".
           while((line=buffer.readLine())!=null){
               sb.append(line);
           }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
           try{
               // If the URL or the connection fails before the reader exists, buffer is null here,
               // and the resulting exception is caught and printed.
               buffer.close();
           }catch(Exception e){
                e.printStackTrace();
           }
        }
        // After a failure, this returns whatever text was read so far, which is an empty string if
        // nothing was read.
        return sb.toString();

    }
    /**
     * Returns 1 if the file already exists, 0 once write2SDFromInput returns a file, and -1 if it
     * returns null or any step throws. The existence check joins path and fileName with no
     * separator, so path needs its trailing separator.
     */
    public int downFile(String urlStr,String path,String fileName){
         //fileName就是文件名字.文件类型
         //path手机自已建的目录
         int result=-1;
         try{
             uitls myuitl=new uitls();
             if(myuitl.isFileExist(path+fileName))
             {
                result=1;  //文件已存在
             }
             else
             {
                 InputStream is=getInputStreamFromUrl(urlStr);
                 File resultFile=myuitl.write2SDFromInput(path,fileName,is);
                 //写入第二个参时只能是文件名字
                if(resultFile!=null)
                 {
                     result=0;
                 }
             }

         }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * A failure to open the connection propagates as IOException, and the returned stream is left
     * open for the caller.
     */
    public InputStream getInputStreamFromUrl(String urlStr) throws IOException{
        url=new URL(urlStr);
        HttpURLConnection urlConn=(HttpURLConnection)url.openConnection();
        InputStream inputStream=urlConn.getInputStream();
        return inputStream;

    }
}
