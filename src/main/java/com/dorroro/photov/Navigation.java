/*
 * Serves as the main menu screen: it fills a list with the NavigationAdapter tiles and, when the
 * stored "needpass" parameter is "1", opens a login dialog first. A correct owner login raises the
 * admin flag in ImageManager and in the stored "admin" parameter. It also moves each recorded
 * picture to the name findbyoldname returns and asks the media scanner to rescan external storage.
 * onDestroy reverses this: it moves the pictures back, rescans and stores admin "0". The back key
 * and the options menu lead to finish(), and Reload restarts the activity, so it passes through
 * onDestroy again.
 */
package com.dorroro.photov;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.google.ads.AdView;
import com.dorroro.photov.ui.Paramterdao;
import com.dorroro.photov.ui.Potolistdao;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Navigation extends Activity
{
	private ListView listView;
	private AdView adView;
	
	
	ProgressDialog m_pDialog;
	/**
	 * Runs on the main thread: any message reloads ImageManager.bucketList for this activity and
	 * then closes the progress dialog if it is still showing.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			ImageManager.bucketList = ImageManager.loadAllBucketList(Navigation.this);
			if (m_pDialog.isShowing())
			{ // 关闭ProgressDialog
				m_pDialog.dismiss();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The platform accepts window features only before content is set, so this call stays
		// ahead of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.navigation);
		Paramterdao pdao = new Paramterdao(this);
        String needpass=pdao.findbyname("needpass");
		
		listView = findViewById(R.id.navigation_list_view); // 取得列表组件
		
		 NavigationAdapter adapter = new NavigationAdapter(this); 
		 listView.setAdapter(adapter);
		 listView.setSelected(false);
		 // Every start begins as a non-admin session; only a matching owner password in the login
		 // dialog raises it to 1.
		 ImageManager.setAdmin(0);
		 // Only the exact string "1" triggers the login prompt; any other stored value opens the
		 // menu directly.
		 if(needpass.equals("1")){
			 CreateLoginAlert(); 
		 }

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean retvalue;
		
		// Only the first event of a back press is intercepted, so key repeats fall through to the
		// default handling; the activity ends only when OK is chosen in the dialog.
		if( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 )
		{
			new AlertDialog.Builder(this)
						.setTitle(getString(R.string.app_exit))
						.setMessage(getString(R.string.app_exittile1))
						.setPositiveButton(getString(R.string.app_OK),
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog, int which)
									{										
										//结束当前activity
										Navigation.this.finish();
									}
								}
						)
						.setNegativeButton(getString(R.string.app_Cancel),
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog, int which)
									{
										
									}
								}
						)
						.show();
			
			retvalue = true;
		}
		else
		{
			retvalue = super.onKeyDown(keyCode, event);
		}

	

		return retvalue;
	}
 
    /*
     *配置选择菜单选项
     *(non-Javadoc)
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
	public boolean onCreateOptionsMenu(Menu menu)
    {
    	menu.add(0, Menu.FIRST+1, 2, getString(R.string.app_Reload))
    	.setIcon(R.drawable.reload); 
    		
    	menu.add(0, Menu.FIRST+2, 3, getString(R.string.app_exit))
    	.setIcon(android.R.drawable.ic_delete); 	
   	        	
    	return true;
    }
    
    /*
     *菜单选项响应方法
     *(non-Javadoc)
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item)
    {
    
    	switch( item.getItemId() )
		{
			case Menu.FIRST + 1:
				reload();
				break;				
			case Menu.FIRST + 2:	
				finish();				
				break;	
			
		}

		return false;
    }
    
    /**
     * For each record from findALL that has a non-empty counterpart from findbyoldname, moves the
     * file from the recorded name to that counterpart; records with an empty counterpart stay
     * where they are.
     */
    private void unlockpic(){//解锁图片
    	Potolistdao podao=new Potolistdao(this);
    	String[] temp=podao.findALL();
    	for(int i=0;i<temp.length;i++){
    		 String strold=podao.findbyoldname(temp[i]);
    		if(strold.length()>0){
    			 moveFile(temp[i],strold);
    		}
    	}
    }
    /**
     * Inverse of unlockpic: it walks the same pairs but moves each file from the findbyoldname
     * name back to the recorded name.
     */
    private void lockpic(){//锁定图片
    	Potolistdao podao=new Potolistdao(this);
    	String[] temp=podao.findALL();
    	for(int i=0;i<temp.length;i++){
    		 String strold=podao.findbyoldname(temp[i]);
    		if(strold.length()>0){
    			 moveFile(strold,temp[i]);
    		}
    	}
    }
    /**
     * Renames only when the destination has a dot after its first character, the source does not
     * already end with the destination, and the source exists. The result reflects only the dot
     * check: "/a/b.jpg" gives indexOf 4 and true even when no rename happens, while ".jpg" gives
     * indexOf 0 and false. Exceptions are printed and yield false.
     */
    public   boolean   moveFile(String   srcFileName,   String   destFileName)   {   
        boolean   rtnValue   =   false;     
        try   {   
            File   srcfile=new   File(srcFileName);   
            if(destFileName.indexOf(".")>0&&destFileName.length()>destFileName.indexOf(".")){
            	if(!srcFileName.endsWith(destFileName)){
            		if(srcfile.exists()){
            			srcfile.renameTo(new   File(destFileName));
            		}
            	}
            	rtnValue   =   true;   
            }
        }   catch   (Exception   e)   {   
            System.out.println("Navigation.moveFile()   移动单个文件操作出错 "+e.getMessage());   
        }   
        return   rtnValue;   
	}
    
    /**
     * Copies sourceFile into targetFile through a 5 KB buffer, creating or overwriting the target;
     * an empty source gives an empty target, and IO errors reach the caller after the streams are
     * closed.
     */
    public static   void   copynewFile(File   sourceFile, File   targetFile)   throws   IOException {   
        BufferedInputStream   inBuff   =   null;   
        BufferedOutputStream   outBuff   =   null;   
        try   {   
             //新建文件输入流并对它进行缓冲   
            inBuff   =   new   BufferedInputStream(new   FileInputStream(sourceFile));   
          
            //新建文件输出流并对它进行缓冲   
            outBuff   =   new   BufferedOutputStream(new   FileOutputStream(targetFile));   
          
            //缓冲数组   
            byte[]   b   =   new   byte[1024*5];   
            int   len;   
            while   ((len   =   inBuff.read(b))   !=   -1)   {   
                outBuff.write(b,   0,   len);   
            }   
            outBuff.flush();   
        }   finally   {   
            if   (inBuff   !=   null)   
                inBuff.close();   
                if   (outBuff   !=   null)   
                outBuff.close();   
        }   
}   
   /**
    * Reports true whenever no exception is thrown, so a path that does not exist still yields
    * true.
    */
   public   boolean   delFile(String   filePathAndName)   {   
       boolean   rtnValue   =   false;   
       try   {   
           File   myDelFile   =   new   File(filePathAndName);   
           if   (myDelFile.exists())   
               myDelFile.delete();   
           rtnValue   =   true;   
       }   catch   (Exception   e)   {   
           System.out.println("删除文件操作出错! "+e.getMessage());   
       }   
       return   rtnValue;   
   }   
    /**
     * The owner button compares the typed text exactly with the stored "pass" parameter. On a
     * match it sets admin to 1, unlocks the pictures and requests a rescan of the external storage
     * root. On a mismatch it stores "0" and calls itself to show a fresh dialog, so the prompt
     * repeats until the password matches or the tourist button is chosen. The tourist button
     * stores "0" and requests the same rescan without moving files.
     */
    private void CreateLoginAlert()
	 {
		 
		 AlertDialog.Builder ad = new AlertDialog.Builder(this); 
		 ad.setTitle(getString(R.string.app_Loginmode)); 
		 final View DialogView = LayoutInflater.from(this).inflate(R.layout.login, null);
	        ad.setView(DialogView);
		 ad.setPositiveButton(getString(R.string.app_Owner), 
		 new DialogInterface.OnClickListener() { 
		 public void onClick(DialogInterface dialog, int i) { 
			EditText   password   =   DialogView.findViewById(R.id.txt_password);
			String strtemp=password.getText().toString();
			Paramterdao pdao=new Paramterdao(Navigation.this);
			String pass=pdao.findbyname("pass");
			if(strtemp.equals(pass)){
				ImageManager.setAdmin(1); 
				pdao.Updateadmin("1");
				unlockpic();
				sendBroadcast(new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+Environment.getExternalStorageDirectory())));
			}else{
				pdao.Updateadmin("0");
				CreateLoginAlert(); 
				
			}
		 } 
		 }); 
		 ad.setNegativeButton(getString(R.string.app_Tourist), 
			new DialogInterface.OnClickListener() { 
		public void onClick(DialogInterface dialog, int i) { 
			Paramterdao pdao=new Paramterdao(Navigation.this);
			pdao.Updateadmin("0");
			sendBroadcast(new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+Environment.getExternalStorageDirectory())));
			
		 } 
		 }); 
		 ad.show(); 
	} 
    /**
     * Restarts this activity with its own launching intent; the zero transitions and NO_ANIMATION
     * flag hide the swap. The finishing instance's onDestroy relocks the pictures and resets
     * admin, and the new instance prompts again when needpass is "1".
     */
    public void reload(){
    	  Intent intent = getIntent();
    	  overridePendingTransition(0, 0);
    	  intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION );
    	  finish();
    	  overridePendingTransition(0, 0);
    	  startActivity(intent);
    	 }
    @Override
    protected void onDestroy() {
    	// Pictures are moved back to their recorded names before the rescan is requested, so the
    	// scan sees the relocked files.
    	lockpic();
    	sendBroadcast(new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+Environment.getExternalStorageDirectory())));
    	Paramterdao pdao=new Paramterdao(Navigation.this);
		pdao.Updateadmin("0");
      super.onDestroy();
    }
    @Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause call below to bracket the analytics session for this screen.
		MobclickAgent.onResume(this);
	       
	}

	@Override
	public void onPause() {
		super.onPause();
		  MobclickAgent.onPause(this);
	}
  
    /**
     * Posts an empty message to the activity's mHandler from a background thread, so the bucket
     * list reload itself happens on the main thread.
     */
    private class LoadingThread extends Thread
	{
		private Navigation activity;

		public LoadingThread(Navigation act)
		{
			activity = act;
		}

		@Override
		public void run()
		{

			activity.mHandler.sendEmptyMessage(0);
		}
	}	
}
