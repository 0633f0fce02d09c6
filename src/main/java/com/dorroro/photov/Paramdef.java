/*
 * Manages a list of named albums kept as one comma-separated string under the parameter key held
 * in typepo ("mypro"). Refreshdata reads that string, splits it on commas and rebuilds the list
 * adapter. The add dialog appends a name and each row's delete button removes it; both write the
 * whole string back through Paramterdao and then call Refreshdata. Tapping a row's icon or text
 * looks up that album's entries with ParamterPddao. When there are any, it records the album with
 * Updateclub and opens PictureScannerActivity2 with them. The second button closes the screen.
 */
package com.dorroro.photov;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorroro.photov.ui.Paramterdao;

import java.util.ArrayList;
import java.util.List;

public class Paramdef extends Activity {
	private ListView listView; 
	private Button but1;
	private Button but2;
	private int                           windowWidth;
	private MyListviewAdapter             myListAdapter;
	private ArrayList<Lisviewitem>        infomations;
	private String typepo;
	@Override
    public void onCreate(Bundle savedInstanceState){
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paradef);
        getcontrol();
        infomations = new ArrayList<Lisviewitem>();
        WindowManager windowManager = getWindowManager();   
        windowWidth=windowManager.getDefaultDisplay().getWidth();      
        // Keeps a fifth of the display width; Refreshdata gives each row's text three fifths, so a
        // 1080 px display gives 216 and a 648 px text column.
        windowWidth=windowWidth/5;
        typepo="mypro";
        // Runs after getcontrol, since it sets the adapter on listView.
        Refreshdata();
        but2.setOnClickListener(new Button.OnClickListener(){      
        	@Override   
    		public void onClick(View v) {  
        		Paramdef.this.finish();
        	}
        	
        });
        but1.setOnClickListener(new Button.OnClickListener(){      
        	@Override   
    		public void onClick(View v) {  
        		CreateAlbumAlert();  
				
        	}
        	
        });
    }
	/**
	 * Name of the album last tapped in the list; both row click handlers set it before looking up
	 * its entries.
	 */
	String album = "";
	public void getcontrol(){
    	listView=findViewById(R.id.list_goods);
    	but1=findViewById(R.id.button1);
    	but2=findViewById(R.id.button2);
    }

	/**
	 * Reuses the login layout, relabelling its prompt and reading the album name from its password
	 * field.
	 */
	private void CreateAlbumAlert()
	 {
		 AlertDialog.Builder ad = new AlertDialog.Builder(this); 
		 ad.setTitle(getString(R.string.app_Albumname)); 
		 final View DialogView = LayoutInflater.from(this).inflate(R.layout.login, null);
		 TextView textv=DialogView.findViewById(R.id.password);
		 textv.setText(getString(R.string.app_Albumname));
	        ad.setView(DialogView);
		 ad.setPositiveButton(getString(R.string.app_OK), 
		 new DialogInterface.OnClickListener() { 
		 public void onClick(DialogInterface dialog, int i) { 
			EditText   albumName   =   DialogView.findViewById(R.id.txt_password);
			String strtemp=albumName.getText().toString();
			// An empty name leaves storage unchanged, but the list is still refreshed. Otherwise
			// the name is appended: "" becomes "Trip", and "Trip" plus "Home" becomes "Trip,Home";
			// duplicates are not checked.
			if(strtemp.length()>0){
				Paramterdao pdao=new Paramterdao(Paramdef.this);
				String strName=pdao.findbyname(typepo);
				if(strName.length()==0)
				{
					strName=strtemp;
				}else{
					strName=strName+","+strtemp;
				}
				Paramter parmder=new Paramter();
				parmder.setStrtype(typepo);
				parmder.setStrvalue(strName);
				pdao.Update(parmder);
			}
			Refreshdata();
			} 
		 }); 
		 ad.setNegativeButton(getString(R.string.app_Cancel), 
			new DialogInterface.OnClickListener() { 
		public void onClick(DialogInterface dialog, int i) { 
		 } 
		 }); 
		 ad.show(); 
	} 
   private void Refreshdata(){
			//初始化listview的数据       
        infomations.clear();
        // infomations is the same list object the current adapter holds, so clearing it empties
        // the visible rows at once; on the first call myListAdapter is still null and the list
        // gets no adapter.
        listView.setAdapter(myListAdapter);
        Paramterdao pdao=new Paramterdao(this);
        String	strName=pdao.findbyname(typepo);
        // An empty stored value returns early, leaving the cleared list on screen.
        if(strName.length()==0){
    	   return;
        }
        // Empty pieces from leading, trailing or doubled commas are skipped, so "a,,b," yields two
        // rows; a name that contains a comma comes back as separate rows.
        String[] str=strName.split(",");
        for(int i=0;i<str.length;i++){
        	if(str[i].length()>0){
        		 infomations.add(new Lisviewitem(R.drawable.pro2,str[i],windowWidth*3));
        	}
        }
       
       //初始化自定义的listView的适配器  
        myListAdapter = new MyListviewAdapter(this, infomations);       
        myListAdapter.notifyDataSetChanged();
       //把适配器添加到listView  
        listView.setAdapter(myListAdapter);               

		}
	/**
	 * Adapter over the shared infomations list; each row shows the album icon, the name at a fixed
	 * text width and a delete button.
	 */
	public class MyListviewAdapter extends BaseAdapter {
        
        private List<Lisviewitem> list;
        private Activity context;
          
        public MyListviewAdapter(Activity context,List<Lisviewitem> list) {
            super();
            this.context = context;
            this.list = list;
        }
        
        /*listview的行数 */ 
        @Override
        public int getCount() {
            return list.size();
        }
        
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        /*设置listview的单项部件情况*/
        @Override
        public View getView(final int position, View convertView, ViewGroup  parent) {
                // Inflates a fresh row on every call rather than reusing convertView, so the
                // listeners below always capture this row's item.
                View itemView = context.getLayoutInflater().inflate(R.layout.list_item, null);
                final Lisviewitem info=list.get(position);
                final TextView textView = itemView.findViewById(R.id.infoItem);                
                final ImageView imageView = itemView.findViewById(R.id.imageItem);
                Button detail = itemView.findViewById(R.id.detailItem);                
                textView.setText(info.getText());
                textView.getLayoutParams().width= info.getTextWidth();   
                imageView.setImageResource(info.getIcon());            
    			// Icon and text taps behave the same: an album with no entries does nothing;
    			// otherwise its name is stored with Updateclub and its entries are passed as the
    			// "bucket" string array.
    			imageView.setOnClickListener(new Button.OnClickListener(){      
    	        	@Override   
    	    		public void onClick(View v) {  
    	        		ParamterPddao ddao=new ParamterPddao(Paramdef.this);
    	        		album=info.getText();
    	        		String[] arrtemp=ddao.findbyALL(album);
    	        		Intent intent = new Intent();      
    					if(arrtemp.length>0){
    						intent.setClass( Paramdef.this, PictureScannerActivity2.class);
    						Bundle bundle = new Bundle();				
    						bundle.putStringArray("bucket", arrtemp);
    						intent.putExtras(bundle);
    						Paramterdao pdao=new Paramterdao(Paramdef.this);
    				 		pdao.Updateclub(album);
    						Paramdef.this.startActivity(intent);
    					}
    	        	}
    	        	
    	        });
    			textView.setOnClickListener(new Button.OnClickListener(){      
    	        	@Override   
    	    		public void onClick(View v) {  
    	        		ParamterPddao ddao=new ParamterPddao(Paramdef.this);
    	        		album=info.getText();
    	        		String[] arrtemp=ddao.findbyALL(album);
    	        		Intent intent = new Intent();      
    					if(arrtemp.length>0){
    						intent.setClass( Paramdef.this, PictureScannerActivity2.class);
    						Bundle bundle = new Bundle();				
    						bundle.putStringArray("bucket", arrtemp);
    						intent.putExtras(bundle);
    						Paramterdao pdao=new Paramterdao(Paramdef.this);
    				 		pdao.Updateclub(album);
    						Paramdef.this.startActivity(intent);
    					}
    	        	}
    	        	
    	        });
                // Asks for confirmation first; the name to remove is taken from this row's text
                // view.
                detail.setOnClickListener(new Button.OnClickListener(){      
                	@Override   
            		public void onClick(View v) {  
                        new AlertDialog.Builder(context) 
                                .setTitle(getString(R.string.app_Deletealbum)) 
                                .setMessage(getString(R.string.app_suretoDelete)) 
                                .setPositiveButton("OK", 
                                        new DialogInterface.OnClickListener() { 
                                            public void onClick(DialogInterface dialog, int which) { 	
                                            	Paramterdao pdao=new Paramterdao(context);
                                            	String	strName=pdao.findbyname(typepo);
                                            	// 按整项去掉要删除的专辑名
                                            	String delName=textView.getText()+"";
                                            	if(strName==",")strName="";
                                            	if(strName.length()>0)	{
                                        			// Rebuilds the string without every piece equal to
                                        			// delName, then drops the trailing comma: deleting
                                        			// "Trip" from "Trip,Home,Trip" builds "Home," and
                                        			// stores "Home"; if nothing remains, the empty
                                        			// string is stored.
                                        			String[] str=strName.split(",");
                                        			strName="";
                                                    for(int i=0;i<str.length;i++){
                                                    	if(str[i].length()>0&&!str[i].equals(delName)){
                                                    		strName=strName+str[i]+",";
                                                    	}
                                                    }
                                                    if(strName.length()>0){
                                                    	strName=strName.substring(0, strName.length()-1);
                                                    }
                                                }
                                            	Paramter parmder=new Paramter();
                                				parmder.setStrtype(typepo);
                                				parmder.setStrvalue(strName);
                                				pdao.Update(parmder);
                                				
                                				// Refreshdata rebuilds the rows from storage and
                                				// installs a new adapter, so the list matches the
                                				// updated string.
                                				notifyDataSetChanged();
                                				Refreshdata();
                                            }}).setNegativeButton(getString(R.string.app_Cancel),new DialogInterface.OnClickListener() { 
                                    public void onClick(DialogInterface dialog, int i) { 
                                     } 
                                }).show();  
                	}                	 	
                });            
            return itemView;
        } 
	}
}
