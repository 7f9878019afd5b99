package com.dorrarix.midp.games.record;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * A table of strings kept in a record store, one record a key, so that it outlives the game.
 */
public class Recorder
{
	private RecordStore recordStore;

	private Hashtable table;

	/**
	 * The record id of each stored key.
	 */
	private Hashtable ids;

	public Recorder(String name) throws RecordStoreException
	{
		recordStore = RecordStore.openRecordStore(name, true);
		refreshTable();
	}

	public synchronized void refreshTable() throws RecordStoreException
	{
		Hashtable table = new Hashtable();
		Hashtable ids = new Hashtable();
		RecordEnumeration en = recordStore.enumerateRecords(null, null, false);
		while(en.hasNextElement())
		{
			int id = en.nextRecordId();
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(recordStore.getRecord(id)));
			try
			{
				String key = in.readUTF();
				table.put(key, in.readUTF());
				ids.put(key, new Integer(id));
			} catch(IOException ex) {
				ex.printStackTrace();
			}
		}
		en.destroy();
		this.table = table;
		this.ids = ids;
	}

	public String get(String key)
	{
		return (String)table.get(key);
	}

	public boolean containsKey(String key)
	{
		return table.containsKey(key);
	}

	/**
	 * The pair is written at once, over the record of a key already stored; a failed write is
	 * printed and the table keeps the new value.
	 */
	public synchronized void add(String key, String value)
	{
		table.put(key, value);
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeUTF(key);
			out.writeUTF(value);
			byte[] data = bytes.toByteArray();
			Integer id = (Integer)ids.get(key);
			if(id == null)
				ids.put(key, new Integer(recordStore.addRecord(data, 0, data.length)));
			else
				recordStore.setRecord(id.intValue(), data, 0, data.length);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
