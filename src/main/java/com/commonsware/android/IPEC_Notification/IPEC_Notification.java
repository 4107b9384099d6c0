package com.commonsware.android.IPEC_Notification;

import android.app.Activity;

import java.util.Date;
import java.util.Properties;

import jakarta.mail.Authenticator;
import jakarta.mail.Message;
import jakarta.mail.Multipart;
import jakarta.mail.PasswordAuthentication;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

/**
 * Holds one email's fields and the mail server settings, and sends the email through that server
 * (SMTP).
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
	
	private Multipart _multipart = new MimeMultipart(); //attachments
	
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
 		 	
 	//attaches a file
 	public void addAttachment(String filename) throws Exception
 	{
 		MimeBodyPart attachment = new MimeBodyPart();
 		attachment.attachFile(filename);
 		_multipart.addBodyPart(attachment);
 	}
 	
 	//sends the email with its attachments; true once the mail server has taken it
 	public boolean sendEMail() throws Exception
 	{
 		Properties props = new Properties();
 		props.put("mail.smtp.host", _host);
 		props.put("mail.smtp.port", _port);
 		props.put("mail.smtp.socketFactory.port", _sport);
 		props.put("mail.smtp.auth", Boolean.toString(_auth));
 		props.put("mail.smtp.starttls.enable", "true");
 		Session session = Session.getInstance(props, new Authenticator() {
 			protected PasswordAuthentication getPasswordAuthentication() {
 				return new PasswordAuthentication(_user, _pass);
 			}
 		});
 		session.setDebug(_debuggable);
 		
 		MimeMessage msg = new MimeMessage(session);
 		msg.setFrom(new InternetAddress(_from));
 		InternetAddress[] addressTo = new InternetAddress[_to.length];
 		for (int i = 0; i < _to.length; i++)
 			addressTo[i] = new InternetAddress(_to[i]);
 		msg.setRecipients(Message.RecipientType.TO, addressTo);
 		msg.setSubject(_subject);
 		msg.setSentDate(new Date());
 		
 		MimeBodyPart text = new MimeBodyPart();
 		text.setText(_body);
 		_multipart.addBodyPart(text, 0);
 		try {
 			msg.setContent(_multipart);
 			
 			Transport.send(msg);
 		} finally {
 			_multipart.removeBodyPart(text);
 		}
 		return true;
 	}
}
