package com.dorrarix.midp.games.spritehandler;

/**
 * Lifecycle calls that a screen passes on to its sprites.
 */
public interface Animator
{
	public void start();

	public void stop();

	public void pause();

	public void release();
}
