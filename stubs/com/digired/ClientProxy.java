package com.digired;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the operator's community-client SDK, which no registry serves. The client itself
 * (its sign-in and online service) is not rebuilt: GotoDigiClient hands straight back to the game
 * as a player who chose to enter it.
 */
public abstract class ClientProxy {
	protected MIDlet _app;

	public ClientProxy(MIDlet app) {
		_app = app;
	}

	/** Callback through which the client returns control to the game. */
	public abstract void GotoGame(int event, boolean state);

	public void GotoDigiClient() {
		GotoGame(0, true);
	}
}
