/*
 * Loads images into ImageViews through a local file cache kept in loadPath and keyed by the last
 * segment of each URL. loadBitmap checks that directory first and posts a cached file's path
 * straight to a Handler. Otherwise it starts a thread that downloads the image, decodes it
 * downsampled, saves it as PNG and then posts the path. The Handler runs ImageCallBack on the
 * thread that called loadBitmap, which reads the file back and shows it with a fade animation.
 * loadBitmap returns null in every branch, so the image only arrives through the view.
 */
package com.briverix.xiaozui.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BmpRecycle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class AsyncBitmapLoader {
    /**
     * Keyed by full URL and filled only under its own lock from download threads.
     */
    private HashMap<String, SoftReference<Bitmap>> imageCache = null;
	private Animation animAlpha;
    private String loadPath;
    
    /**
     * loadPath is joined to file names by plain string concatenation, so it must end with a
     * separator: "dir/" plus "a.png" gives "dir/a.png".
     */
    public AsyncBitmapLoader(Context context,String loadPath) {
        imageCache = new HashMap<String, SoftReference<Bitmap>>();
        this.loadPath = loadPath;
      //动画的使用
        animAlpha = AnimationUtils.loadAnimation(context,R.anim.zj_picture_alpha);
    }
    
    public Bitmap loadBitmap(final ImageView imageView, final String imageUrl,final int width,final int height) {
        final ImageCallBack imageCallBack=new ImageCallBack();
        // A Handler built with no arguments binds to the calling thread's Looper. loadBitmap must
        // therefore be called on a thread that has one, usually the main thread, and imageLoad
        // then runs there.
        final Handler handler = new Handler() {    
            @Override  
            public void handleMessage(Message message) {  
                
                imageCallBack.imageLoad(imageView, (String)message.obj, width,height);
            }  
        };  
        // For example, ".../p/a.jpg" gives "a.jpg". Two URLs that end in the same segment share
        // one cached file.
        String bm = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
        File dirFile = new File(loadPath);
        // listFiles returns null when the directory does not exist, so loading falls through to a
        // download.
        File[] files=dirFile.listFiles();
        if(files!=null){
        	for(int i=0;i<files.length;i++){
        		if(bm.equals(files[i].getName())){

        			// Cache hit: the stored path is posted for display and no network request is
        			// made.
        			Message msg=handler.obtainMessage( 0 ,loadPath+bm);
        			handler.sendMessage( msg );
        			LogUtil.out("imagefile2:"+System.currentTimeMillis());
        			return null;
        		}
        	}
        }
        // The download runs off the calling thread. A null path means no message is sent, so the
        // view keeps whatever it already shows.
        new Thread() {  
            @Override  
            public void run() {  
                try {  
                	LogUtil.out("imagefile3:"+System.currentTimeMillis());
                    String path=getPathUrlBitmap(imageUrl,width,height);  
                    if (path != null) {  
                        Message message = handler.obtainMessage( 0 ,path);    
                        handler.sendMessage(message);
                    }  
                } catch(Exception ex) {  
                    ex.printStackTrace();  
                }  
            }  
        }.start();  
        
        return null;  
    }  
    
    /**
     * Makes two requests for the same URL. The first stream is decoded with bounds only to read
     * the image size. That stream is then consumed, so a second stream is opened and decoded with
     * the computed sample size. On success it returns loadPath plus the file name; on any failure
     * it returns null.
     */
    private String getPathUrlBitmap(String imageUrl,int width,int height) {  
        String bm = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
        
        InputStream is = null;
        
        try {
        	is = HttpUtils.getStreamFromURL(imageUrl);
        	
            BitmapFactory.Options options=new BitmapFactory.Options();   
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;   //同时设置才会有效
            options.inInputShareable = true;  //当系统内存不够时候图片自动被回收
            
            //inJustDecodeBounds = true的作用是不解析bitmap，仅仅得到bitmap的相关信息，如宽度和高度
            options.inJustDecodeBounds = true; 
            BitmapFactory.decodeStream(is, null, options);
            is.close();
            
            // The sample size depends on the requested width and height, so a smaller target makes
            // the decoder skip more pixels.
            options.inSampleSize = BmpRecycle.calculateInSampleSize(options, width, height); 
            options.inJustDecodeBounds = false;
        	is = HttpUtils.getStreamFromURL(imageUrl);
        	Bitmap bitmap= BitmapFactory.decodeStream(is,null,options);
        	
            // Only the first bitmap stored for a URL is kept; later downloads of the same URL do
            // not replace it.
            synchronized (imageCache) {
            	if(!imageCache.containsKey(imageUrl)){
            		imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));  
            	}
            }
            //第一次的图片加载回来后,保存在本地
            if(!saveBitmap(loadPath+bm, bitmap)){
            	// A failed save leaves no file, so null is returned and the handler never gets a
            	// path.
            	return null;
            }
        } catch (OutOfMemoryError e1) {     
  	      System.gc();     
  	      return null;
        } catch(Exception ex) {  
            ex.printStackTrace();  
            return null;  
        } finally{
        	try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        return loadPath+bm;
    }  
    
    /**
     * Writes the bitmap as a PNG file at savePath, creating loadPath if needed, and returns
     * whether the write fully succeeded. Once past the null check it recycles the bitmap in every
     * path, so the caller must not use the bitmap afterwards.
     */
    private boolean saveBitmap(String savePath,Bitmap b){
        boolean backflag=false;
        // A null bitmap, for example from a failed decode, returns false before any file is
        // touched.
        if(b==null){
            return backflag;
        }
        File dirFile = new File(loadPath);  
        LogUtil.out("savePath:"+savePath);
        // Creates any missing parent directories so the new file can be opened.
        if(!dirFile.exists()){  
            dirFile.mkdirs();  
        }
        File myCaptureFile = new File(savePath);
        if(!myCaptureFile.exists()){
        	try {
				myCaptureFile.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
        }
        
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(myCaptureFile);
			if(!b.compress(Bitmap.CompressFormat.PNG, 100, fos)){
				return backflag;
			}

			 fos.close();
			 backflag = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return backflag;
		} catch (OutOfMemoryError e1) {     
	        e1.printStackTrace();
	        System.gc();  
	        return backflag;
	    } catch (IOException e) {
			e.printStackTrace();
			return backflag;
		}
        finally{
        	if(fos!=null){
        		try {
        			fos.close();
        		} catch (IOException e) {
        			e.printStackTrace();
        		}
        	}
        	// A failed or partial write deletes the file, so a later loadBitmap will not treat it
        	// as a cached hit.
        	if(!backflag){
        		myCaptureFile.delete();
        	}
        	b.recycle();
        }
		return true;
    }

    /**
     * Runs on the Handler's thread and decodes the saved file at the requested size into the view.
     * The view's tag marks it as already loaded: the image and fade are applied only when the tag
     * is null or does not read as "true". The tag is then set to true, so later callbacks for the
     * same view are ignored.
     */
    public class ImageCallBack {  
        public void imageLoad(ImageView imageView, String imagePath,int width,int hight) {
        	LogUtil.out(imageView.getTag()+"");
        	try{
	        	if (imageView != null) { 
	        		
	        		// A null tag loads the image. Boolean true becomes "true" and skips it. Any
	        		// other tag, such as the string "x", parses as false and loads.
	        		if(imageView.getTag()==null | !Boolean.parseBoolean(imageView.getTag()+"")){
	        			imageView.startAnimation(animAlpha);
	        			imageView.setImageBitmap(BmpRecycle.readBitMap(imagePath,width,hight));
	        	    }
                    imageView.setTag(true);  
                }
        	}catch(OutOfMemoryError e){
      	      e.printStackTrace();    
      	      System.gc();
        	} 
        }  
    }  
}
