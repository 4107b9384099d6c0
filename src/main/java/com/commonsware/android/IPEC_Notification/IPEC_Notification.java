package com.commonsware.android.IPEC_Notification;

import android.app.Activity;

/**
 * Holds one email's fields and the mail server settings; the addresses, subject and body stay in
 * memory and are not sent.
 */
public class IPEC_Notification
{          
	private Activity activity = null;	
	
	private String _from;           //sender
    private String _body;           //body message
    private String _to[];
	private String _subject; //subject attached to the email
	
	private String username = "notifier@mail.example";
	private String password = "<password>";
	
	private String _host; //host which acts as a server
	private String _port; //port number of the mail server
			
	private boolean _auth;
	
	private boolean _debuggable;
	
	private String _user;
	private String _pass;	
	private String _sport; //socket factory port number should be the same as port above
	
	//constructor
	public IPEC_Notification(Activity act)
	{                                     
		activity = act;	
		
		_host = "mail.example";
		
		_port = "587";   	    
		_sport = "587";    
		    	        	           
		_from = "";
		_subject = "";
		_body = ""; 
				
		//ENABLE DIAGNOSTICS output
		_debuggable = true;        	      
		
	    //ENABLE AUTHENTICATION	   
		_auth = true;   
			
		_user = "notifier@mail.example";
		_pass = "<password>";
		
		System.out.println("IPEC_Mob_Prog: IPEC_Notification CREATING");     
	}
	
	//overloaded constructor
	public IPEC_Notification(Activity act, String u, String p)
	{          
		// Runs the default constructor first so host, ports and flags are set, then replaces only
		// its default credentials.
		this(act);         
		
		_user = u;
		_pass = p;		
	}
	
	//	get body of the current email account	
	public String getBody()
	{
		return _body;
	}
	
	//set the body of the email
	public void setBody(String bd)
	{
		_body = bd;
	}
	
 	//to addresses
 	public void setTo(String to[])
 	{
 		// Keeps the caller's array itself, not a copy, so later changes to it show here; _to stays
 		// null until this is called.
 		_to = to;
 	}
 	
 	//from addresses
 	public void setFrom(String addr)
 	{
 		_from = addr;
 	}
 	
 	//setting subject for the email 	
 	public void setSubject(String subject)
 	{
 		_subject = subject;
 	}
 		 	
 	//TODO
 	public void addAttachment(String filename) throws Exception
 	{
 	}
 	
 	//sending is not implemented; always reports failure
 	public boolean sendEMail() throws Exception
 	{
 		return false;
 	}
}
