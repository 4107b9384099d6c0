/*
 * STAND-IN, not part of the app: a small replacement for the phone's message store (the Telephony
 * content provider), the host that IPEC_RTU_Device reads. It keeps in memory the messages that a test
 * or a try gives it and answers with some of the columns of the phone's tables, those the app reads among them:
 *   content://sms/inbox                       _id, thread_id, address, date, body (newest first, as a phone's date DESC)
 *   content://mms/                            _id, thread_id, date, sub
 *   content://mms-sms/pending?protocol=sms    _id, proto_type, msg_id, msg_type, err_type, due_time
 * Each authority (sms, mms, mms-sms) is one registration; in a Robolectric test:
 *   SmsInbox inbox = Robolectric.setupContentProvider(SmsInbox.class, "sms");
 *   inbox.add("PDA:12345678,...");   // an RTU message, see IPEC_RTU_Device.decodeSMS for its 11 fields
 * Every query gets all the columns of its table (projection, selection and order are not applied);
 * insert, update and delete change nothing.
 */
package com.commonsware.android.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class SmsInbox extends ContentProvider
{
	static final String[] SMS_COLUMNS = {"_id", "thread_id", "address", "date", "body"};
	static final String[] MMS_COLUMNS = {"_id", "thread_id", "date", "sub"};
	static final String[] PENDING_COLUMNS = {"_id", "proto_type", "msg_id", "msg_type", "err_type", "due_time"};

	private final List<Object[]> sms = new ArrayList<>();
	private final List<Object[]> mms = new ArrayList<>();
	private final List<Object[]> pending = new ArrayList<>();
	private long next_id = 1;

	/** An SMS received now from +440000000000; returns its _id. */
	public synchronized String add(String body)
	{
		long id = next_id++;
		sms.add(0, new Object[] {id, 1, "+440000000000", System.currentTimeMillis(), body});
		return Long.toString(id);
	}

	/** An MMS received now with this subject. */
	public synchronized void addMms(String subject)
	{
		mms.add(0, new Object[] {next_id++, 1, System.currentTimeMillis() / 1000, subject});
	}

	/** A pending entry (SMS protocol, failed once) for the message with this id. */
	public synchronized void addPending(long msg_id)
	{
		pending.add(new Object[] {next_id++, 0, msg_id, 1, 1, System.currentTimeMillis()});
	}

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		String where = uri.getAuthority() + uri.getPath();
		String[] columns;
		List<Object[]> rows;
		if (where.equals("sms/inbox")) { columns = SMS_COLUMNS; rows = sms; }
		else if (where.equals("mms") || where.equals("mms/")) { columns = MMS_COLUMNS; rows = mms; }
		else if (where.equals("mms-sms/pending")) { columns = PENDING_COLUMNS; rows = pending; }
		else return null;

		MatrixCursor cursor = new MatrixCursor(columns);
		for (Object[] row : rows)
			cursor.addRow(row);
		return cursor;
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}
}
