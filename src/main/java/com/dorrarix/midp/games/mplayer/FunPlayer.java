package com.dorrarix.midp.games.mplayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Plays MIDI resources from soundFiles on its own thread, in the order held in sequence. Each
 * sequence entry is an index into soundFiles, and state decides how current moves after each file.
 */
public class FunPlayer implements Runnable, PlayerListener {

	public static final boolean ON = true;
	public static final boolean OFF = false;

	private boolean sound;
	
	/**
	 * These are the values for state. CURRENT_LOOP has no case in sequenceRefresh, so current
	 * stays where it is.
	 */
	public final int LOOP = 1;
	public final int ONCE = 2;
	public final int REVERCE_LOOP = 3;
	public final int REVERCE_ONCE = 4;
	public final int CURRENT_LOOP = 5;
	public final int CURRENT_ONCE = 6;

	private Thread thread;
	private Player player;
	private Vector soundFiles;
	private Vector sequence;
	private boolean running;
	private int current;
	private long durationGap;
	private int state;
	private InputStream inputStream;

	/**
	 * -1 makes each new player repeat indefinitely; the value is passed to every player created
	 * later.
	 */
	int loopCount = -1;

	private static byte[] encode(String input) {
		byte[] bytes = input.getBytes();
		return change(bytes);
	}

	/**
	 * Reverses the byte order and inverts every bit, so applying it twice restores the input. For
	 * example, {0x01, 0x02} becomes {0xFD, 0xFE}.
	 */
	private static byte[] change(byte[] input) {
		byte[] temp = new byte[input.length];
		for (int i = 0; i < input.length; i++) {
			temp[(temp.length - 1) - i] = (byte) (~input[i]);
		}
		return temp;
	}

	private static String decode(byte[] input) {
		byte[] bytes = change(input);
		return new String(bytes);
	}

	/**
	 * The sequence starts as 0..n-1, so files play in array order until setSequence replaces it.
	 */
	public FunPlayer(String[] soundFile, boolean sound) throws IOException {
		soundFiles = new Vector();
		sequence = new Vector();
		for (int i = 0; i < soundFile.length; i++) {
			soundFiles.addElement(soundFile[i]);
			sequence.addElement(new Integer(i));
		}
		state = LOOP;
		current = 0;
		durationGap = 0L;
		this.sound = sound;
	}

	public FunPlayer(boolean sound) throws IOException {
		this(new String[] {}, sound);
	}

	public void start() {
		if (thread == null || !thread.isAlive()) {
			thread = new Thread(this);
			thread.start();
		}
	}

	/**
	 * The file at current is loaded, then current advances to the next position, so the first call
	 * plays the position current held on entry. The old player is released first.
	 */
	private void refreshPlayer() // start begin loop or current end loop or same
									// position
	{
		try {
			closePlayer();
			System.gc();
			Integer index = (Integer) sequence.elementAt(current);

			String soundFile = (String) soundFiles.elementAt(index.intValue());

			inputStream = this.getClass().getResourceAsStream(soundFile);

			player = Manager.createPlayer(inputStream, "audio/midi");
			// Set before start, while the player is not yet STARTED.
			player.setLoopCount(loopCount);
			player.realize();
			player.prefetch();
			System.gc();
			sequenceRefresh();
		} 
		catch (IOException de) 
		{
			de.printStackTrace();
		} 
		catch (MediaException me) 
		{
			me.printStackTrace();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	public void setLoopCount(int count)
	{
		loopCount = count;
	}

	public int getLoopCount()
	{
		return loopCount;
	}

	/**
	 * A new file is loaded only when the player is absent or back in PREFETCHED after finishing,
	 * and current has moved. With a one-file sequence current never moves, so the same player is
	 * restarted. wait(0) blocks until setCurrent or stop calls notify. run holds the lock outside
	 * that wait, so a setCurrent made while the thread is starting is not lost.
	 */
	public synchronized void run() {
		running = true;
		int old = -1;
		while (running) {
			try {
				if(
					sound &&
					!soundFiles.isEmpty() &&
					!sequence.isEmpty() && 
					(player == null || 
					(player !=null && player.getState() == Player.PREFETCHED)) &&
					old != current
				   )
				{
					old = current;
					refreshPlayer();
				}
				if (sound && player!=null && player.getState() != Player.STARTED) {

					player.start();
				}

				try {
					System.gc();
					wait(durationGap);
				} catch (InterruptedException r) {
				}

			} catch (MediaException me) {

			} catch (Exception e) 
			{
				 e.printStackTrace();
			}
		}
	}

	/**
	 * Example with 3 files: LOOP goes 0,1,2,0. ONCE ends the run loop when it wraps to 0, and
	 * REVERCE_ONCE when it wraps to the last index, so the file just loaded is the last to play.
	 */
	private void sequenceRefresh() 
	{
		switch (state) 
		{
			case LOOP:
				current = current == sequence.size() - 1 ? 0 : ++current;
				break;
			case ONCE:
				current = current == sequence.size() - 1 ? 0 : ++current;
				if (current == 0) 
				{
					running = false;
				}
				break;
			case REVERCE_LOOP:
				current = current == 0 ? (sequence.size() - 1) : --current;
				break;
			case REVERCE_ONCE:
				current = current == 0 ? (sequence.size() - 1) : --current;
				if (current == sequence.size() - 1) {
					running = false;
				}
				break;
			case CURRENT_ONCE:
				running = false;
				break;
		}
	}

	/**
	 * Ends the run loop, waking it from its wait. start() can then create a new thread once this
	 * one has finished.
	 */
	public void stop() {
		running = false;
		try 
		{
			closePlayer();
		} catch (MediaException me) {

		}
		synchronized (this) {
			notify();
		}
	}

	/**
	 * The array must hold at least as many elements as soundFiles.
	 */
	public void getSoundFiles(Object[] soundFileArray) 
	{
		soundFiles.copyInto(soundFileArray);
	}

	/**
	 * This does not extend sequence, so the file plays only once setSequence includes its index.
	 */
	public void setSoundFile(String soundFile) 
	{
		soundFiles.addElement(soundFile);
	}

	public int getCurrent()
	{
		return current;
	}

	/**
	 * Plays a sequence position directly, bypassing sequenceRefresh. start realizes and prefetches
	 * the player implicitly.
	 */
	public void playSound(int current, int loopCount) 
	{
		try 
		{
			Integer index = (Integer) sequence.elementAt(current);
			String soundFile = (String) soundFiles.elementAt(index.intValue());

			inputStream = this.getClass().getResourceAsStream(soundFile);
			closePlayer();
			player = Manager.createPlayer(inputStream, "audio/midi");
			player.setLoopCount(loopCount);
			player.start();
			this.current = current;
			this.loopCount = loopCount;
			System.gc();
		} 
		catch (IOException de) 
		{
			de.printStackTrace();
		} 
		catch (MediaException me)
		{
			me.printStackTrace();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * The player is started here, so run does not load it again; notify wakes run from its wait
	 * so the change takes effect at once.
	 */
	public synchronized void setCurrent(int current) 
	{
		this.current = current;
		refreshPlayer();
		try {
			if (sound && player != null)
				player.start();
		} catch (MediaException me) {
			me.printStackTrace();
		}
		synchronized (this) {
			System.gc();
			notify();
		}
	}

	public long getDurationGap() 
	{
		return durationGap;
	}

	public void setDurationGap(long durationGap) {
		this.durationGap = durationGap;
	}

	public int[] getSequence() 
	{
		int[] temp=new int[sequence.size()];
		Enumeration enu=sequence.elements();
		int i=0;
		while(enu.hasMoreElements())
		{
			temp[i++]=((Integer)enu.nextElement()).intValue();
		}
		return temp;
	}

	/**
	 * Indices at or beyond soundFiles.size() are dropped. For example, {0,5,2} with 3 files
	 * becomes {0,2}. current restarts at 0.
	 */
	public void setSequence(int[] sequence) 
	{
		this.sequence.removeAllElements();
		try 
		{
			current = 0;
			for (int i = 0; i < sequence.length; i++) 
			{
				if (sequence[i] < soundFiles.size())
					this.sequence.addElement(new Integer(sequence[i]));
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	public int getState()
	{
		return state;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public void setSoundOn() 
	{
		sound = true;
		try 
		{
			// A player that has played to its end is closed; playSound makes a new one.
			if (player != null && player.getState() != Player.CLOSED)
				player.start();
		} catch (MediaException me) {
			
			me.printStackTrace();
		}
	}

	/**
	 * stop leaves the player prefetched, so setSoundOn can resume it with start.
	 */
	public void setSoundOff() 
	{
		sound = false;
		try 
		{
			if (player != null && player.getState() == Player.STARTED) 
			{
				player.stop();
			}
		} catch (MediaException me) {
			
			player.close();
			reset();
		}
	}

	public boolean isSound()
	{
		return sound;
	}
	
	/**
	* PlayerListener
	*/
	public void playerUpdate( Player player, String event, Object eventData ) {
		// The reference comparison works because the player passes the shared END_OF_MEDIA
		// constant. Only players from play() register this listener.
		if( event == PlayerListener.END_OF_MEDIA ) {
			try
			{
				closePlayer();
			}
			catch( MediaException me )
			{
			}
			reset();
		}
	}

	void play( String url ) 
	{
		try
		{
			closePlayer();
			player = Manager.createPlayer( url );
			player.addPlayerListener( this );
			player.realize();
			player.prefetch();
			player.start();
		}
		catch( Throwable t )
		{
			reset();
		}
	}
	
	/**
	 * Steps the player down one state per pass (STARTED, PREFETCHED, REALIZED, then CLOSED) until
	 * the default case drops the reference.
	 */
	void closePlayer() throws MediaException
	{
		while( player != null )
		{
			switch( player.getState() )
			{
				case Player.UNREALIZED	:
				case Player.REALIZED	: player.close();break;
				case Player.STARTED	: player.stop();break;
				case Player.PREFETCHED	: player.deallocate();break;
				default			: player=null;break;
			}
		}
	}
	
	/**
	 * Drops the reference without closing the player.
	 */
	void reset()
	{
		player = null;
	}

	void stopPlayer()
	{
		try {
			closePlayer();
		}
		catch( MediaException me ) {}
		reset();
	}

}
